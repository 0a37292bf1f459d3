package s0;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface i_2 {
    Object b(Object value);

    Object d(b_2 scope, Object value);
}
