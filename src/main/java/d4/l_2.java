package d4;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class l_2 {
}
