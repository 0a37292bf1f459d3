package i0;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class k {
    public int v = -1;
    public Object b;

    public Object E(Object values, int index) {
        return values;
    }
}
