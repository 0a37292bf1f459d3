package C;

import androidx.compose.ui.unit.LayoutDirection;

/** Library internal, thinly: the row/column parent data as ProgressUpdater's placement reads it. */
public class w0_2 {
    public CrossAxis c;

    public interface CrossAxis {
        int g(int size, int width, LayoutDirection layoutDirection);
    }
}
