package o2;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface d_2 {
    android.os.Bundle a();
}
