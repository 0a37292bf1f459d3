/*
 * A mutable holder of public fields, with a nested Animation record and Curve and Measure
 * callbacks; v and y have empty bodies, so calling them changes no state.
 */
package u;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class g0_2 {
    public long f;
    public Measure h;
    public Object g;
    public Animation o;

    public void v() {
    }

    public void y() {
    }

    public interface Measure {
        void d(g0_2 state, Object key, Object value);
    }

    public static class Animation {
        public long a;
        public long g;
        public Object b;
        public long h;
        public Curve e;
    }

    public interface Curve {
        float a(int index);
    }
}
