package s0;

import java.util.Map;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class d_2 {
    public final Map<?, ?> a;

    public d_2(Map<?, ?> a) {
        this.a = a;
    }
}
