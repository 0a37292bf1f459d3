package L

import androidx.compose.foundation.gestures.Orientation

/** A text field's scroll position (restored by FunctionDispatcher kind 26). */
class I0_2(@JvmField val orientation: Orientation, @JvmField val offset: Float)
