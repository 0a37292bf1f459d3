package j;

import android.view.View;
import android.view.Window;
import androidx.core.view.ViewPropertyAnimatorCompat;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class s_2 {
    public Object p;
    public View q;
    public Object r;
    public Runnable s;
    public ViewPropertyAnimatorCompat t;
    public View w;
    public Window i_3;

    public void y() {
    }
}
