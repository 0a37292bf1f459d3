package f1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class g_2 {
    public final String a;

    public g_2(String text) {
        a = text;
    }
}
