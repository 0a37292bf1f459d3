package f0;

import java.util.ArrayList;
import java.util.List;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class W_2 extends G.M_2 {
    public List<T_2> c = new ArrayList<>();

    @Override
    public Object j(Object observer) {
        return null;
    }

    @Override
    public void c(Object observer) {
    }

    @Override
    public void d() {
    }
}
