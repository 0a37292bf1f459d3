package app.divider

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/** The divider slot's scope (ColumnScope) and its line colour. */
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope

val ColumnScope.color: Color get() = ThemeColors.outline

/** The divider's vertical padding and thickness, in dp. */
object ModifierHolder {
    const val verticalPadding = 8f
    const val thickness = 1f
}
