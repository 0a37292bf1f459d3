/*
 * Adapts a one-argument callback into a no-argument action: invoking it passes the held item's id
 * to the callback and returns Unit.
 */
package app.vault2;

import app.vault.VaultItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final
class InvokeWithNameCallback implements Function0<Object> {
    public final int kind;
    public final Function1 callback;
    public final VaultItem holder;

    public InvokeWithNameCallback(Function1 callback, VaultItem holder, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // The id is read when the action runs, not when it is built, so the callback gets whatever
        // the holder's id field holds at that moment.
        String id = this.holder.id;
        if (kind == 0) {
            this.callback.invoke(id);
        } else {
            this.callback.invoke(id);
        }
        return Unit.INSTANCE;
    }
}
