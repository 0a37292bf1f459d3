package r;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class v_2 {
    public v_2(int capacity) {
    }
}
