/*
 * Draws a settings row with a switch. Both a tap on the row and the switch's own change callback
 * call onToggle, and the switch's new value is ignored. The switch therefore only ever shows
 * checked, and the caller must flip that state for it to move.
 */
package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

/**
 * A settings row with a switch, in its compiled call form: title over subtitle, the switch showing
 * [checked]; a tap on the row or the switch runs [onToggle].
 */
fun SettingToggleRow(title: String, subtitle: String, checked: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) {
    // The body is built as a composable lambda and then run with the given composer.
    val body: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all spare width and keeps the switch at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = ThemeColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text(subtitle, color = ThemeColors.textSecondary, fontSize = 12.sp)
            }
            // The boolean the switch proposes is dropped. Only the caller's state decides checked.
            Switch(checked = checked, onCheckedChange = { onToggle() })
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
