/*
 * A zero-argument click action that passes the stored person's id to the stored callback. All
 * three kind branches make the same call and return C3.x_2.a, so kind does not change the
 * behaviour. Kinds 0 and 2 are built by ItemListContent.
 */
package app.vault2;

import app.photo.PersonSummary;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final PersonSummary item;

    public LongCallbackAction(Function1 callback, PersonSummary item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit;
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item.getId());
                unit = C3.x_2.a;
                break;
            case 1:
                this.callback.invoke(this.item.getId());
                unit = C3.x_2.a;
                break;
            default:
                this.callback.invoke(this.item.getId());
                return C3.x_2.a;
        }
        return unit;
    }
}
