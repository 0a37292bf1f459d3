/*
 * Shows an event as a small card in three modifier steps. There is an 8 dp bottom gap, then the
 * item surface, then the caller's modifier, then inner padding of 10 dp when compact or 14 dp
 * otherwise. The title stays on one ellipsized semibold line above a smaller date line.
 */
package app.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.vault2.itemSurface

typealias DateAccuracy = app.memory.TextQuality

/** An event as a small card: its title and its date range. */
@Composable
fun EventCardItem(title: String, dateRange: String, accuracy: DateAccuracy, modifier: Modifier = Modifier, compact: Boolean = false) {
    // The bottom gap is applied before itemSurface, so it lies outside the surface, and the
    // caller's modifier acts inside it.
    Column(modifier = Modifier.padding(bottom = 8.dp).itemSurface().then(modifier).padding(if (compact) 10.dp else 14.dp)) {
        Text(title, color = ThemeColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(dateRange, color = ThemeColors.textSecondary, fontSize = 12.sp)
    }
}
