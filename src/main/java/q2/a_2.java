package q2;

import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import java.util.LinkedHashMap;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class a_2 {
    /** The registry's owner, whose lifecycle state h().c is checked on restore. */
    public final Owner a;
    public final Object c = new Object();
    public final LinkedHashMap<String, o2.d_2> d = new LinkedHashMap<>();
    public boolean e;
    public Bundle f;
    public boolean g;
    public boolean h = true;

    public a_2(Owner owner) {
        this.a = owner;
    }

    public void a() {
        e = true;
    }

    public interface Owner {
        State h();
    }

    public static class State {
        public Lifecycle.State c = Lifecycle.State.INITIALIZED;
    }
}
