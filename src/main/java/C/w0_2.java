package C;

/** Library internal, thinly: the row/column parent data as ProgressUpdater's placement reads it. */
public class w0_2 {
    public CrossAxis c;

    public interface CrossAxis {
        int g(int size, int width, androidx.compose.ui.unit.LayoutDirection layoutDirection);
    }
}
