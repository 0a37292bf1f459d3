package unit

import androidx.compose.ui.unit.Dp

// Compose's Dp statics under the name the callers use.
object DpValue {
    /** Dp equality of two raw dp values. */
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)
}
