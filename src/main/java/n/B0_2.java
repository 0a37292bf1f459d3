package n;

import android.view.MenuItem;

/** appcompat MenuItemHoverListener under its compiled member names. */
public interface B0_2 {
    void f(m.m_2 menu, m.o_2 item);

    void p(m.m_2 menu, MenuItem item);
}
