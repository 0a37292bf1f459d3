package u;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class d_2 {
    public static final Object j = new Object();

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask marks the arguments left at their defaults. */
    public static <T> androidx.compose.animation.core.SpringSpec<T> r(float dampingRatio, float stiffness, T visibilityThreshold, int mask) {
        return androidx.compose.animation.core.AnimationSpecKt.spring(dampingRatio, stiffness, visibilityThreshold);
    }
}
