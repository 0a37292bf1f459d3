@file:Suppress("ClassName")

package r1

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

/** Compose's Constraints and LayoutDirection under the compiled app's names. */
typealias a_2 = Constraints
typealias m_2 = LayoutDirection
