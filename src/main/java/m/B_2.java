package m;

import android.content.Context;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class B_2 extends com.android.internal.view.menu.MenuBuilder {
    public B_2(Context context, m_2 menu) {
        super(context);
    }
}
