/*
 * Holds the top-bar pieces screens share: a back-arrow icon, a top bar with a back button and a
 * title block, and a tappable section header with a trailing arrow. TopBar reuses backIconContent
 * as its button content, so every screen's back arrow looks the same. In the section header the
 * modifier order matters: the 10 dp bottom gap sits outside the surface, the click area covers the
 * whole surface, and the 16 dp padding sits inside it. Both icons have a null content description,
 * so the title text is what accessibility reads.
 */
package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

/** The back arrow of a screen's top bar. */
val backIconContent: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null, tint = ThemeColors.textPrimary)
}

/** A screen's top bar: back, then its title over a subtitle. */
@Composable
fun TopBar(title: String, subtitle: String, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = backIconContent)
        Column {
            Text(title, color = ThemeColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/** A section's header row: title over a subtitle; a tap runs [onClick]. */
@Composable
fun showTitledHeader(title: String, subtitle: String, onClick: () -> Unit) {
    // Removing the first padding would let the next header touch this one. Putting clickable after
    // the second padding would shrink the tap area to the text.
    Row(
        modifier = Modifier.padding(bottom = 10.dp).itemSurface().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the spare width, which pushes the arrow to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = ThemeColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
        Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null, tint = ThemeColors.muted)
    }
}
