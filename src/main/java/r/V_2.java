package r;

import java.util.HashMap;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class V_2 extends HashMap<Object, Object> {
}
