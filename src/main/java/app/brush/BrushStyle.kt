/*
 * Wraps a brush value and alpha as a BrushStyleSpec whose color is always t_2.g; equality and
 * hashing use only the value and alpha.
 */
package app.brush

import C0.N_2
import C0.q_2
import C0.t_2

internal class BrushStyle(
    private val brushValue: N_2,
    override val alpha: Float
) : BrushStyleSpec {

    override val color: Long get() = t_2.g

    override val brush: q_2 get() = brushValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (brushValue != other.brushValue) return false
        // compareTo makes NaN alphas equal and 0.0 unequal to -0.0, which matches Float.hashCode
        // in hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = brushValue.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brushValue, alpha=$alpha)"
    }
}
