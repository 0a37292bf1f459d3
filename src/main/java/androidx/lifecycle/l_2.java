package androidx.lifecycle;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class l_2 {
    public l_2() {
    }
}
