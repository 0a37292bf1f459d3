package u;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class d_2 {
    public static final Object j = new Object();

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask marks the arguments left at their defaults. */
    public static <T> SpringSpec<T> r(float dampingRatio, float stiffness, T visibilityThreshold, int mask) {
        return AnimationSpecKt.spring(dampingRatio, stiffness, visibilityThreshold);
    }
}
