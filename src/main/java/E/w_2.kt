@file:Suppress("ClassName")

package E

import androidx.compose.foundation.gestures.ScrollableState

/** Library internal, thinly: a scroll holder whose [b] takes raw deltas (ComposeLambda kind 4). */
class w_2(@JvmField val b: ScrollableState)
