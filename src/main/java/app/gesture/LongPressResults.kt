package app.gesture

import androidx.compose.ui.input.pointer.PointerInputChange

// What pendingCheck writes into its holder, as Compose foundation's long-press wait gives it.

/** Every pointer went up; [change] is the first. */
class Released(val change: PointerInputChange)

/** A deep press. */
object Triggered

/** Consumed or out of bounds. */
object Canceled
