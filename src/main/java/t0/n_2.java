package t0;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class n_2 {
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
