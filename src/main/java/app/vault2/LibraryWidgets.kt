package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.photo.PhotoPerson
import app.theme.AppShapes
import app.theme.ThemeColors

// Small building blocks of the home and library lists, in their plainest form.

/** The body of one lazy-list item. */
interface SlotContent {
    @Composable
    operator fun invoke(scope: LazyItemScope)
}

/** The divider between the library's stats cards. */
val CardDividerColor: Color get() = ThemeColors.outline

/** The library colours the organize card reads. */
object VaultColors {
    val text: Color get() = ThemeColors.textPrimary
    val track: Color get() = ThemeColors.outline
}

internal val PhotoPerson.id: Long get() = personId

/** The horizontal inset of a screen's content. */
fun Modifier.screenPadding(): Modifier = padding(horizontal = 4.dp)

/** A card surface for a list item. */
fun Modifier.itemSurface(): Modifier = fillMaxWidth().clip(AppShapes.rounded).background(ThemeColors.cardBackground)

fun placesIcon(): ImageVector = Icons.Outlined.Place

fun timeIcon(): ImageVector = Icons.Outlined.Event

/** A section's small title above its cards. */
@Composable
fun SectionLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 8.dp),
        color = ThemeColors.sectionColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** One stats card: icon, title and value; a tap runs [onClick]. */
@Composable
fun StatsCardRow(icon: ImageVector, tint: Color, title: String, value: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.clickable(onClick = onClick).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(22.dp))
        Text(title, color = ThemeColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Text(value, color = ThemeColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A library tile: icon, title and subtitle in a row card; a tap runs [onClick]. */
@Composable
fun FirstSectionTile(icon: ImageVector, tint: Color, title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(bottom = 10.dp).itemSurface().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = ThemeColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
}
