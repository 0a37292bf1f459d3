package k1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface g_2 {
    void a(i_2 buffer);
}
