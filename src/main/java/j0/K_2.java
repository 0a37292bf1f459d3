package j0;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface K_2 {
    java.util.List<Object> a(Integer integer);

    boolean c();
}
