package m;

/** appcompat MenuBuilder.Callback under its compiled member names. */
public interface k {
    boolean d(m_2 menu, android.view.MenuItem item);

    void i(m_2 menu);
}
