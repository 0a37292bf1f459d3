package W;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class N_2 {
    public static final androidx.compose.ui.semantics.SemanticsPropertyKey<M_2> c =
            new androidx.compose.ui.semantics.SemanticsPropertyKey<>("SelectionHandleInfo", (a, b) -> a);
}
