/*
 * No-argument action that calls a one-argument callback with a string fixed at construction and
 * returns Unit.
 */
package app.vault2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {
    public final int kind;

    public final Function1 callback;
    public final String argument;

    /**
     * Stores the callback and the string as given, so every invoke passes the same argument.
     */
    public StringCallbackInvoker(Function1 callback, String argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every branch, default included, makes the same call, so kind does not change what
        // happens. An exception thrown by the callback reaches the caller of invoke.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
