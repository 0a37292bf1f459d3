/*
 * Turns a one-argument callback into a no-argument one: when invoked, it reads the photo's media
 * id and passes that Long to the callback, then returns C3.x_2.a.
 */
package app.vault2;

import app.photo.PhotoEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeLongAction implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final PhotoEntity f$1;

    /**
     * The int only selects a branch in invoke, and both branches do the same thing. getMediaId()
     * is read at call time, so the id reflects the entity at that moment, not at construction.
     */
    public InvokeLongAction(Function1 function1, PhotoEntity photoEntity, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = photoEntity;
    }

    @Override
    public final Object invoke() {
        int $r8$classId2 = this.$r8$classId;
        Function1 function1 = this.f$0;
        PhotoEntity photoEntity = this.f$1;
        switch ($r8$classId2) {
            case 0:
                Long l2 = photoEntity.getMediaId();
                function1.invoke(l2);
                break;
            default:
                Long l = photoEntity.getMediaId();
                function1.invoke(l);
        }
        return C3.x_2.a;
    }
}
