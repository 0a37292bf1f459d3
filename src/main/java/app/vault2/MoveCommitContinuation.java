/*
 * Coroutine body that finishes a staged move to the vault once the outcome is known. It first asks
 * the places store to discard the staged result. On success it then deletes the moved media ids,
 * clears busyState and bumps countState. In both cases it ends by posting a status message through
 * IslandQueue; the body never suspends and returns Unit.
 */
package app.vault2;

import java.util.ArrayList;

import app.island.IslandMsg;
import app.island.IslandQueue;
import app.island.MessageLevel;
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

public final class MoveCommitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object param2;
    /**
     * True selects deletion, the counter increment and the Done message; false leaves the items in
     * place and posts the Pause message.
     */
    public final boolean success;
    public final VaultViewModel owner;
    public final MoveResult result;

    public MoveCommitContinuation(boolean success, VaultViewModel owner, MoveResult result, Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MoveCommitContinuation continuationCopy = new MoveCommitContinuation(
                success, owner, result, continuation);
        continuationCopy.param2 = obj;
        return continuationCopy;
    }

    @Override
    public final Object invoke(Object param1, Object obj) {
        MoveCommitContinuation continuationCopy = (MoveCommitContinuation) create((CoroutineScope) param1, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        continuationCopy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) param2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(obj);
        VaultViewModel storeVar = owner;
        MoveResult resultVar = result;
        boolean z = success;
        try {
            // Runs in both outcomes, before anything else; a Throwable here is caught, so the
            // deletion, state updates and message still follow.
            storeVar.container.getPlaces().discardStaged(resultVar, z);
        } catch (Throwable th) {
            E2.C_2.n(th);
        }
        if (z) {
            ArrayList items = resultVar.items;
            // Collects the first element of each Pair as a Long id. For example, items [(5, a),
            // (9, b)] give the list [5, 9] passed to deleteItems.
            int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
            ArrayList destination = new ArrayList(capacity);
            for (Pair pair : (ArrayList<Pair>) items) {
                long longValue = ((Number) pair.getFirst()).longValue();
                destination.add(Long.valueOf(longValue));
            }
            storeVar.deleteItems(destination);
        }
        kotlinx.coroutines.flow.MutableStateFlow busyState = storeVar.busyState;
        Boolean valBool = Boolean.FALSE;
        // busyState is cleared on both outcomes, after any deletion has been requested.
        busyState.setValue(valBool);
        if (z) {
            kotlinx.coroutines.flow.MutableStateFlow countState = storeVar.countState;
            // Counts commits, not photos: a successful move of 4 photos takes countState from 2 to
            // 3.
            int n = ((Number) countState.getValue()).intValue() + 1;
            countState.setValue(Integer.valueOf(n));
        }
        IslandQueue islandQueue = IslandQueue.INSTANCE;
        IslandMsg message;
        if (z) {
            String title = Labels.pick("\uae08\uace0\ub85c \uc62e\uacbc\uc5b4\uc694", "Moved to My Vault");
            ArrayList items = resultVar.items;
            int skipped = resultVar.skipped;
            // The skipped suffix is appended only when skipped is above zero. For example, 3 moved
            // and 1 skipped give photoCountText(3) + " encrypted and stored · 1 skipped" in the
            // English form.
            String detail = Labels.pick(items.size() + "\uc7a5\uc744 \uc554\ud638\ud654\ud574 \ubcf4\uad00\ud588\uc5b4\uc694",
                    VaultScreensKt.photoCountText(resultVar.items.size()) + " encrypted and stored")
                    .concat(skipped > 0
                    ? Labels.pick(" \u00b7 " + skipped + "\uc7a5\uc740 \uac74\ub108\ub700", " \u00b7 " + skipped + " skipped")
                    : "");
            MessageLevel level = MessageLevel.Done;
            // Both outcomes build the message with the same trailing arguments and differ only in
            // title, detail and level.
            message = new IslandMsg(title, detail, level, null, 3800L, true);
        } else {
            String title = Labels.pick("\uc62e\uae30\uae30\ub97c \ucde8\uc18c\ud588\uc5b4\uc694", "Move canceled");
            String detail = Labels.pick("\uc0ac\uc9c4\uc740 \uc6d0\ub798 \uc790\ub9ac\uc5d0 \uadf8\ub300\ub85c \uc788\uc5b4\uc694",
                    "Your photos are still where they were");
            MessageLevel level = MessageLevel.Pause;
            message = new IslandMsg(title, detail, level, null, 3800L, true);
        }
        IslandQueue.post(message);
        return Unit.INSTANCE;
    }
}
