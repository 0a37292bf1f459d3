package u;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class B_2 {
}
