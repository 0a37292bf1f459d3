package l;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class a_2 {
}
