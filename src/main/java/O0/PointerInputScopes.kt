package O0

import androidx.compose.ui.input.pointer.PointerInputScope

// The pointer-input scope under the names the galaxy's tap handlers use (the compiled code also
// reads it as its modifier node, for the bounds and the density).
typealias z_2 = PointerInputScope
typealias L_2 = PointerInputScope
