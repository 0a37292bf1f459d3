@file:Suppress("ClassName")

package r1

/** Compose's Constraints and LayoutDirection under the compiled app's names. */
typealias a_2 = androidx.compose.ui.unit.Constraints
typealias m_2 = androidx.compose.ui.unit.LayoutDirection
