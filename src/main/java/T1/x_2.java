package T1;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class x_2 {
    public Provider a;

    public interface Provider {
        boolean o();
    }
}
