/*
 * Has the same shape as LongCallbackAction but holds an ItemSummary. invoke passes item.id to
 * callback, and every kind branch makes that call and returns C3.x_2.a, so kind does not change
 * the result.
 */
package app.vault2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photo.ItemSummary;

public final class LongValueAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ItemSummary item;

    public LongValueAction(Function1 callback, ItemSummary item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Object unit;
        switch (this.kind) {
            case 0:
                // id is read from the item when invoke runs, not when the action is built.
                this.callback.invoke(this.item.id);
                unit = C3.x_2.a;
                break;
            case 1:
                this.callback.invoke(this.item.id);
                unit = C3.x_2.a;
                break;
            default:
                this.callback.invoke(this.item.id);
                return C3.x_2.a;
        }
        return unit;
    }
}
