package o2;

import android.os.Bundle;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface d_2 {
    Bundle a();
}
