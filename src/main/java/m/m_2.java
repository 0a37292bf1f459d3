package m;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class m_2 {
    /** The root menu. */
    public m_2 k() {
        return this;
    }

    /** Closes the menu. */
    public void c(boolean allMenusAreClosing) {
    }
}
