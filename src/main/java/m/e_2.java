package m;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class e_2 implements Runnable {
    public e_2(Object owner, Object next, Object item, Object menu) {
    }

    @Override
    public void run() {
    }
}
