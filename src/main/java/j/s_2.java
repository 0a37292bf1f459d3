package j;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class s_2 {
    public Object p;
    public android.view.View q;
    public Object r;
    public Runnable s;
    public androidx.core.view.ViewPropertyAnimatorCompat t;
    public android.view.View w;
    public android.view.Window i_3;

    public void y() {
    }
}
