package n;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class j_2 {
    public m.x_2 h;
    public m.m_2 f;
}
