package m;

import android.view.MenuItem;

/** appcompat MenuBuilder.Callback under its compiled member names. */
public interface k {
    boolean d(m_2 menu, MenuItem item);

    void i(m_2 menu);
}
