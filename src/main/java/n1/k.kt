package n1

import androidx.compose.runtime.State

/** A state that never changes. */
class k(override val value: Any?) : State<Any?>
