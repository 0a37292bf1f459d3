package W;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class N_2 {
    public static final SemanticsPropertyKey<M_2> c =
            new SemanticsPropertyKey<>("SelectionHandleInfo", (a, b) -> a);
}
