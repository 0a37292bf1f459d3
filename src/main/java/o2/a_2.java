package o2;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class a_2 {
    public final java.util.LinkedHashSet<String> a = new java.util.LinkedHashSet<>();

    public a_2(Object registry) {
    }
}
