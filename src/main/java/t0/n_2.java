package t0;

import java.util.ArrayList;
import java.util.List;

/** Library internal, thinly: only what app.storage.TaggedHolder's and app.geo.RowMapper's merged kinds use. */
public class n_2 {
    /** The lock and the observer list app.geo.RowMapper kind 22 notifies. */
    public static final Object c = new Object();

    public static List<Object> i = new ArrayList<>();

    public static Snap j() {
        return new Snap();
    }

    public static class Snap {
        public Snap u(Object readObserver) {
            return this;
        }

        public Object j() {
            return null;
        }

        public void c() {
        }
    }
}
