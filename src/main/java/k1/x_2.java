package k1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class x_2 {
    public final f1.g_2 a;
    public final long b;
    public final f1.O_2 c;

    public x_2(f1.g_2 text, long selection, f1.O_2 composition) {
        a = text;
        b = selection;
        c = composition;
    }
}
