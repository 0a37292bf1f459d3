package n2;

import android.os.Bundle;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public final class r_2 {
    public static void v(Bundle bundle, String key, Object value) {
        if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
        else if (value instanceof String) bundle.putString(key, (String) value);
        else if (value instanceof java.io.Serializable) bundle.putSerializable(key, (java.io.Serializable) value);
    }
}
