package r;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class V_2 extends java.util.HashMap<Object, Object> {
}
