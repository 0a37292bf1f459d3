package B0

import androidx.compose.ui.geometry.Offset

/** Compose's Offset (a value class over a packed Long) under the name Java callers use. */
object b_2 {
    /** The boxed Offset whose packed value is [packed], as a MutableState<Offset> holds it. */
    @JvmStatic
    fun box(packed: Long): Any = Offset(packed)
}
