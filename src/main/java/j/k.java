package j;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class k {
    public k(Object owner, int kind) {
    }
}
