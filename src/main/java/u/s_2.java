package u;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class s_2 {
    public s_2(int mode, float startTime, float endTime, float x1, float y1, float x2, float y2) {
    }
}
