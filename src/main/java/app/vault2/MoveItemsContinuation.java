/*
 * Coroutine body that starts moving photos into the vault by calling moveToVault on the places
 * store. The outcome picks one of four paths: a thrown error, an empty result, a result with no
 * IntentSender, or a result with one. The first three clear busyState and post a Warning message.
 * The last records the pending move and publishes the IntentSender, leaving busyState as it is;
 * MoveCommitContinuation is one place that later clears it.
 */
package app.vault2;

import android.content.IntentSender;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.data.AppContainer;
import app.island.IslandMsg;
import app.island.IslandQueue;
import app.island.MessageLevel;
import app.photo.PhotoEntity;
import app.util.Labels;
import app.vault.MoveResult;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MoveItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object param2;
    public final VaultViewModel owner;
    /**
     * Pairs whose first element is a PhotoEntity, as the loop below casts them.
     */
    public final ArrayList items;

    public MoveItemsContinuation(VaultViewModel owner, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MoveItemsContinuation continuationCopy = new MoveItemsContinuation(
                owner, items, continuation);
        continuationCopy.param2 = obj;
        return continuationCopy;
    }

    @Override
    public final Object invoke(Object param1, Object obj) {
        MoveItemsContinuation continuationCopy = (MoveItemsContinuation) create((CoroutineScope) param1, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        continuationCopy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        String message;
        Map linkedHashMap;
        CoroutineScope coroutineScope = (CoroutineScope) this.param2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(obj);
        VaultViewModel storeVar = owner;
        AppContainer appContainer = storeVar.container;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = storeVar.busyState;
        ArrayList arrayList = items;
        try {
            // Any Throwable from the move is caught, and obj2 then holds what E2.C_2.n returns for
            // it instead of a MoveResult.
            obj2 = appContainer.getPlaces().moveToVault(arrayList);
        } catch (Throwable th) {
            obj2 = E2.C_2.n(th);
        }
        // A non-null exceptionOrNull skips the whole MoveResult branch and falls through to the
        // failure message at the end.
        Throwable exceptionOrNull = C3.n_2.a(obj2);
        Unit unit = Unit.INSTANCE;
        if (exceptionOrNull == null) {
            MoveResult batchVar = (MoveResult) obj2;
            IntentSender intentSender = batchVar.intentSender;
            // Checked before the IntentSender, so an empty result never reaches discardStaged or a
            // confirmation.
            if (batchVar.items.isEmpty()) {
                Boolean bool = Boolean.FALSE;
                stateFlow.setValue(bool);
                IslandQueue islandQueue = IslandQueue.INSTANCE;
                IslandMsg islandMessage = new IslandMsg(Labels.pick("\uc62e\uae30\uc9c0 \ubabb\ud588\uc5b4\uc694", "Couldn't move"),
                        Labels.pick("\uc6d0\ubcf8\uc744 \uadf8\ub300\ub85c \uc77d\uc744 \uc218 \uc5c6\ub294 \uc0ac\uc9c4\uc774\uc5d0\uc694",
                        "The original of this photo can't be read"), MessageLevel.Warning, null, 3800L, true);
                IslandQueue.post(islandMessage);
            } else if (intentSender == null) {
                // The staged batch is discarded with false before reporting, so no staged work is
                // left behind without a confirmation to finish it.
                appContainer.getPlaces().discardStaged(batchVar, false);
                Boolean bool = Boolean.FALSE;
                stateFlow.setValue(bool);
                IslandQueue islandQueue = IslandQueue.INSTANCE;
                IslandMsg islandMessage = new IslandMsg(Labels.pick("\uc62e\uae30\uc9c0 \ubabb\ud588\uc5b4\uc694", "Couldn't move"),
                        Labels.pick("\uc6d0\ubcf8 \uc0ad\uc81c \ud655\uc778 \ucc3d\uc744 \ub744\uc6b8 \uc218 \uc5c6\uc5b4\uc694 \u00b7 \uc0ac\uc9c4\uc740 \uc6d0\ub798 \uc790\ub9ac\uc5d0 \uadf8\ub300\ub85c \uc788\uc5b4\uc694",
                        "Couldn't show the delete confirmation \u00b7 Your photos are still where they were"),
                        MessageLevel.Warning, null, 3800L, true);
                IslandQueue.post(islandMessage);
            } else {
                // pendingMove and the saved pending map are written before intentSenderState
                // changes, so both are in place by the time an observer sees the sender.
                storeVar.pendingMove = batchVar;
                int capacity = D3.E_2.X(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                // The map capacity comes from D3.E_2.X of the list size but is never below 16.
                int iIntValue = capacity < 16 ? 16 : capacity;
                linkedHashMap = new LinkedHashMap(iIntValue);
                for (Pair pair : (ArrayList<Pair>) arrayList) {
                    long mediaId = ((PhotoEntity) pair.getFirst()).getMediaId();
                    // Keyed by media id, so a duplicate id keeps the uri of its last Pair, while
                    // the LinkedHashMap keeps the order in which ids first appear.
                    linkedHashMap.put(Long.valueOf(mediaId), ((PhotoEntity) pair.getFirst()).getUri());
                }
                storeVar.savePending(batchVar, linkedHashMap);
                kotlinx.coroutines.flow.MutableStateFlow senderState = storeVar.intentSenderState;
                senderState.setValue(intentSender);
            }
            // Every MoveResult path returns here, so the code below runs only for a caught error.
            return unit;
        }
        Boolean bool = Boolean.FALSE;
        stateFlow.setValue(bool);
        IslandQueue islandQueue = IslandQueue.INSTANCE;
        IslandMsg islandMessage2 = new IslandMsg(
                Labels.pick("\uc62e\uae30\uc9c0 \ubabb\ud588\uc5b4\uc694", "Couldn't move"),
                (message = exceptionOrNull.getMessage()) == null
                        ? Labels.pick(
                                "\uc800\uc7a5 \uacf5\uac04\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694",
                                "Please check your storage space"
                        )
                        : message,
                MessageLevel.Warning,
                null,
                3800L,
                true
        );
        IslandQueue.post(islandMessage2);
        return unit;
    }
}
