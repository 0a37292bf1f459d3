/*
 * Turns a one-argument callback into a no-argument one that passes the event card's key to it when
 * invoked.
 */
package app.vault2;

import app.photo.EventCard;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeStringAction implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final EventCard f$1;

    public InvokeStringAction(Function1 function1, EventCard eventCard, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = eventCard;
    }

    @Override
    public final Object invoke() {
        // The key is read once per invoke, before the branch, and every $r8$classId value then
        // forwards that same string.
        String str = this.f$1.getKey();
        Function1 function1 = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                function1.invoke(str);
                break;
            default:
                function1.invoke(str);
        }
        return C3.x_2.a;
    }
}
