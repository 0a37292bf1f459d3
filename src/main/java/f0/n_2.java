package f0;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class n_2 {
}
