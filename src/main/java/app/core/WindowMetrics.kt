package app.core

import android.graphics.Rect

/**
 * Window metrics: the [bounds] of a window and the screen display [density].
 */
 class WindowMetrics(
    bounds: Rect,
    val density: Float
) {
    /**
     * Returns a new Rect on every call, so a caller that changes the result leaves the stored
     * bounds as they were.
     */
    val bounds: Rect
        get() = Rect(_bounds.a, _bounds.b, _bounds.c, _bounds.d)

    /**
     * Keeps the four coordinates as ints read once here, so later changes to the passed Rect do
     * not affect this object.
     */
    private val _bounds = A2.a_2(bounds.left, bounds.top, bounds.right, bounds.bottom)

    /**
     * Compares two [WindowMetrics] objects and returns true if their bounds and density are equal.
     *
     * @param other the reference object to compare to.
     * @return true if [other] is equivalent to this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (_bounds != other._bounds) return false
        if (density != other.density) return false
        return true
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
