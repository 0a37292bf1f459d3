@file:Suppress("ClassName")

package O0

/** PointerInputChange, under the name ItemMapper kind 1 checks against. */
typealias B_2 = androidx.compose.ui.input.pointer.PointerInputChange
