package m;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class o_2 {
}
