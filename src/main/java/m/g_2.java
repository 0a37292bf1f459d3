package m;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class g_2 {
    public android.os.Handler i;
    public java.util.List<Info> k = new java.util.ArrayList<>();

    public static class Info {
        public m_2 b;
    }
}
