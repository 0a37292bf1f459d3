@file:Suppress("ClassName")

package O0

import androidx.compose.ui.input.pointer.PointerInputChange

/** PointerInputChange, under the name ItemMapper kind 1 checks against. */
typealias B_2 = PointerInputChange
