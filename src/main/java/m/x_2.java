package m;

/** appcompat MenuPresenter.Callback under its compiled member names. */
public interface x_2 {
    void b(m_2 menu, boolean allMenusAreClosing);

    boolean j(m_2 menu);
}
