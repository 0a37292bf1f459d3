package n;

import java.util.concurrent.CopyOnWriteArrayList;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class R0_2 {
    public Host c = new Host();

    public static class Host {
        public Helper J = new Helper();
    }

    public static class Helper {
        public CopyOnWriteArrayList<T1.x_2> c = new CopyOnWriteArrayList<>();
    }
}
