package u;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class d_2 {
    public static final Object j = new Object();

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask marks the arguments left at their defaults. */
    public static <T> SpringSpec<T> r(float dampingRatio, float stiffness, T visibilityThreshold, int mask) {
        if ((mask & 1) != 0) dampingRatio = Spring.DampingRatioNoBouncy;
        if ((mask & 2) != 0) stiffness = Spring.StiffnessMedium;
        if ((mask & 4) != 0) visibilityThreshold = null;
        return AnimationSpecKt.spring(dampingRatio, stiffness, visibilityThreshold);
    }
}
