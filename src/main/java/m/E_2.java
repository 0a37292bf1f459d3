package m;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class E_2 extends m_2 {
    public m_2 z = new m_2();
    public Object A = new Object();
}
