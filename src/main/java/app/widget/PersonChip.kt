/*
 * Draws a person's name as an outlined chip on the shared chip shape, filled only when selected.
 */
package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppShapes
import app.theme.ThemeColors

/** A person's name as a chip; a selected chip is filled with [color]. */
@Composable
fun PersonChip(text: String, color: Color, modifier: Modifier = Modifier, selected: Boolean = false) {
    // Background and border come before padding, so the 12 by 6 dp padding sits inside the
    // outline; an unselected chip is transparent, showing only the border.
    Text(
        text = text,
        modifier = modifier
            .background(if (selected) color else Color.Transparent, AppShapes.chip)
            .border(1.dp, ThemeColors.outline, AppShapes.chip)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = ThemeColors.textPrimary,
        fontSize = 13.sp,
    )
}
