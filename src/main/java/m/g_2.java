package m;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class g_2 {
    public Handler i;
    public List<Info> k = new ArrayList<>();

    public static class Info {
        public m_2 b;
    }
}
