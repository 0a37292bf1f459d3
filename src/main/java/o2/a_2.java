package o2;

import java.util.LinkedHashSet;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class a_2 {
    public final LinkedHashSet<String> a = new LinkedHashSet<>();

    public a_2(Object registry) {
    }
}
