/*
 * Draws a settings radio row by building a composable lambda and invoking it with the caller's
 * Composer, so callers in the (label, …, composer, changed) call form can draw it.
 */
package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

/** Settings option rows in their compiled call form. */
object OptionRows {
    /** A radio button with a label over a description; the row and the button both pick it. */
    @JvmStatic
    fun radioOption(label: String, description: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(Modifier.clickable(onClick = onClick).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The button gets the same onClick as the row, so a tap on the button or on either
                // text line picks the option.
                RadioButton(selected = selected, onClick = onClick)
                Column {
                    Text(label, color = ThemeColors.textPrimary, fontSize = 14.sp)
                    Text(description, color = ThemeColors.textSecondary, fontSize = 12.sp)
                }
            }
        }
        // The cast relies on a no-argument composable lambda taking (Composer, Int) once compiled;
        // 0 is passed in place of the caller's changed flags.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
