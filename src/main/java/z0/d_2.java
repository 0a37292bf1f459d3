package z0;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class d_2 {
    public Size c;

    public Object a(Object block) {
        return block;
    }

    public static class Size {
        public long size;

        public long e() {
            return size;
        }
    }
}
