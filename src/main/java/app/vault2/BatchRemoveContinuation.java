/*
 * Coroutine body that deletes a list of media through MediaDataUtilsKt.deleteMedia, using the
 * owner's application and its container's database. invoke builds a fresh instance through create
 * and runs invokeSuspend on it once; the body never suspends and always yields Unit.
 */
package app.vault2;

import java.util.ArrayList;

import app.photo.MediaDataUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BatchRemoveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object param2;
    public final VaultViewModel owner;
    public final ArrayList items;

    public BatchRemoveContinuation(VaultViewModel owner, ArrayList items, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BatchRemoveContinuation continuationCopy = new BatchRemoveContinuation(
                owner, items, continuation);
        // Keeps the scope argument on the new instance so invokeSuspend can read it from param2.
        continuationCopy.param2 = obj;
        return continuationCopy;
    }

    @Override
    public final Object invoke(Object param1, Object obj) {
        BatchRemoveContinuation continuationCopy = (BatchRemoveContinuation) create((CoroutineScope) param1, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is dropped, so callers of invoke always get Unit.
        continuationCopy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) param2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(obj);
        VaultViewModel owner = this.owner;
        ArrayList items = this.items;
        try {
            MediaDataUtilsKt.deleteMedia(owner.getApplication(), owner.container.getDatabase(), items);
        } catch (Throwable th) {
            E2.C_2.n(th);
        }
        return Unit.INSTANCE;
    }
}
