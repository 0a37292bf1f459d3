package s0;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface b_2 {
}
