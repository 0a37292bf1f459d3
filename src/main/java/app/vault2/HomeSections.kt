/*
 * Builds the items of the home list. Greeting, OrganizeCard and PermissionPrompt build
 * MemoryCardContent, OrganizeProgressItem and OrganizeStatusItems and invoke them in the caller's
 * item scope, while the header, carousel, tools row, more button, recent events and footer draw
 * their own Compose content. The carousel switches on the sealed HomeCard type, so each card kind
 * becomes one RecapTile with its own image, title, second line and click target. Each tool button
 * reads its busy flag from state on every recomposition and is disabled while busy.
 */
package app.vault2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gallery.GallerySuggestion
import app.gallery.GalleryViewModel
import app.photo.EventCard
import app.photo.LibraryStats
import app.photo.PhotoEntity
import app.theme.AppShapes
import app.theme.ThemeColors
import app.vault2.common.Labels
import coil3.compose.AsyncImage

// The home list's items, in their plainest form around the bodies the tree holds
// (MemoryCardContent, OrganizeProgressItem, OrganizeStatusItems).

/** The library size under the name the home list reads. */
val LibraryStats.photoCount: Int get() = total

/** One card of the recap carousel. */
sealed interface HomeCard
/**
 * A year recap tile shows the photo with no title; its second line is the count as plain digits,
 * and a tap hands back the whole photo.
 */
data class YearRecapCard(val photo: PhotoEntity, val count: Int) : HomeCard
/**
 * A suggestion tile takes its image from the suggestion's photo, its title from the suggestion and
 * its second line from the chip.
 */
data class SuggestionCard(val suggestion: GallerySuggestion) : HomeCard
/**
 * An event tile shows the event's cover, its display title and the range from startAt to endAt.
 */
data class EventRecapCard(val event: EventCard) : HomeCard

@Composable
internal fun HomeHeader(onOrganizeClick: () -> Unit, onSettingsClick: () -> Unit) {
    // Both buttons sit at the row's end, organize first, and neither icon has a content
    // description.
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onOrganizeClick) { Icon(Icons.Outlined.AutoAwesome, null, tint = ThemeColors.textSecondary) }
        IconButton(onClick = onSettingsClick) { Icon(Icons.Outlined.Settings, null, tint = ThemeColors.textSecondary) }
    }
}

/**
 * The second argument of MemoryCardContent is always 0 here, and the item draws through the
 * current composer.
 */
@Composable
internal fun LazyItemScope.Greeting(text: String) = MemoryCardContent(text, 0).invoke(this, currentComposer, 0)

/**
 * All arguments pass through unchanged, and the item is drawn in this item scope.
 */
@Composable
internal fun LazyItemScope.OrganizeCard(
    organizing: Boolean, progressPercent: Int, onClick: () -> Unit, analyzing: State<Boolean>, done: Int, total: Int,
) = OrganizeProgressItem(organizing, progressPercent, onClick, analyzing, done, total).invoke(this)

/**
 * The launcher and context go straight to OrganizeStatusItems, which gets a fixed trailing 0.
 */
@Composable
internal fun LazyItemScope.PermissionPrompt(
    onPickPhotos: () -> Unit, stats: State<LibraryStats>, partialAccess: State<Boolean>,
    launcher: ManagedActivityResultLauncher<String, Boolean>, context: Context,
) = OrganizeStatusItems(onPickPhotos, stats, partialAccess, launcher, context, 0).invoke(this)

@Composable
internal fun RecapCards(
    cards: List<HomeCard>, onEventClick: (EventCard) -> Unit, onPhotoClick: (PhotoEntity) -> Unit,
    onSuggestionClick: (GallerySuggestion) -> Unit, @Suppress("UNUSED_PARAMETER") viewModel: GalleryViewModel,
) {
    // The cards have no key, so the row tracks them by position. Reordering the list therefore
    // reuses slots by index.
    LazyRow(Modifier.padding(bottom = 14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // The when covers every HomeCard subtype, so a new subtype needs a branch here.
        items(cards) { card ->
            when (card) {
                is YearRecapCard -> RecapTile(card.photo.uri, null, card.count.toString()) { onPhotoClick(card.photo) }
                is SuggestionCard -> RecapTile(card.suggestion.photo.uri, card.suggestion.title, card.suggestion.chip) {
                    onSuggestionClick(card.suggestion)
                }
                is EventRecapCard -> RecapTile(card.event.coverUri, displayTitle(card.event), formatDateRange(card.event.startAt, card.event.endAt)) {
                    onEventClick(card.event)
                }
            }
        }
    }
}

@Composable
private fun RecapTile(uri: String?, title: String?, line: String, onClick: () -> Unit) {
    // The tile is a fixed 150 by 200 dp and clips before the click modifier, which keeps the touch
    // area inside the card's shape. The 150 dp image leaves 50 dp for the text lines.
    Column(Modifier.size(width = 150.dp, height = 200.dp).clip(AppShapes.card).clickable(onClick = onClick)) {
        AsyncImage(uri, null, Modifier.fillMaxWidth().height(150.dp).background(ThemeColors.surface), contentScale = ContentScale.Crop)
        // The title is left out when null, as for year recaps, so the second line sits right under
        // the image.
        if (title != null) Text(title, color = ThemeColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(line, color = ThemeColors.textSecondary, fontSize = 11.sp, maxLines = 1)
    }
}

/** The tree holds no body for the quick actions; the item stays empty. */
@Composable
internal fun QuickActions(@Suppress("UNUSED_PARAMETER") viewModel: GalleryViewModel) {
}

@Composable
internal fun ToolsSection(
    onCleanupClick: () -> Unit, onDuplicatesClick: () -> Unit, onBackupClick: () -> Unit,
    cleanupBusy: MutableState<Boolean>, duplicatesBusy: MutableState<Boolean>, backupBusy: MutableState<Boolean>,
    onTimelineClick: () -> Unit, timelineLoading: MutableState<Boolean>, timelineReady: MutableState<Boolean>,
) {
    // The buttons are spread evenly in this order: cleanup, duplicates, backup, timeline.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        ToolButton(Icons.Outlined.CleaningServices, cleanupBusy.value, onCleanupClick)
        ToolButton(Icons.Outlined.ContentCopy, duplicatesBusy.value, onDuplicatesClick)
        ToolButton(Icons.Outlined.Backup, backupBusy.value, onBackupClick)
        // The timeline counts as busy only while it is loading and not yet ready. For example,
        // loading true with ready false shows a spinner, but loading true with ready true leaves
        // the button enabled.
        ToolButton(Icons.Outlined.Timeline, timelineLoading.value && !timelineReady.value, onTimelineClick)
    }
}

@Composable
private fun ToolButton(icon: ImageVector, busy: Boolean, onClick: () -> Unit) {
    // Turning enabled off while busy drops repeat taps until the job's flag clears.
    IconButton(onClick = onClick, enabled = !busy) {
        if (busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        else Icon(icon, null, tint = ThemeColors.accent)
    }
}

@Composable
internal fun MoreButton(onMoreClick: () -> Unit) {
    // The button is centred across the full width.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        IconButton(onClick = onMoreClick) { Icon(Icons.Outlined.MoreHoriz, null, tint = ThemeColors.textSecondary) }
    }
}

/** "Recent events": up to five events, each opening on a tap, and "See all". */
@Composable
internal fun RecentEvents(events: State<List<EventCard>>, onSeeAll: () -> Unit, onEventClick: (EventCard) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The weighted title takes the free width, which pushes the See all control to the row's
        // end. The whole control, including its 8 dp padding, is tappable.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(Labels.pick("\ucd5c\uadfc \uc774\ubca4\ud2b8", "Recent events"), Modifier.weight(1f), color = ThemeColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Row(Modifier.clickable(onClick = onSeeAll).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(Labels.pick("\uc804\uccb4 \ubcf4\uae30", "See all"), color = ThemeColors.accent, fontSize = 13.sp)
                Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, null, Modifier.size(18.dp), tint = ThemeColors.accent)
            }
        }
        // take(5) also works on shorter lists. An empty list leaves only the header row.
        for (event in events.value.take(5)) {
            // The click modifier comes before the padding, so the vertical padding is tappable
            // too. Each row passes its own event to the callback.
            Row(Modifier.fillMaxWidth().clickable { onEventClick(event) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The cover is cropped to a 40 dp square with the card shape, over the surface
                // colour while it loads.
                AsyncImage(event.coverUri, null, Modifier.size(40.dp).clip(AppShapes.card).background(ThemeColors.surface), contentScale = ContentScale.Crop)
                // The weighted column fills the space after the cover, so a long title ends in an
                // ellipsis instead of pushing the row wider.
                Column(Modifier.padding(start = 12.dp).weight(1f)) {
                    Text(displayTitle(event), color = ThemeColors.textPrimary, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(formatDateRange(event.startAt, event.endAt), color = ThemeColors.textSecondary, fontSize = 12.sp)
                }
            }
        }
    }
}

@Composable
internal fun HomeFooter() {
    // The footer is only 24 dp of empty space at the list's end.
    Spacer(Modifier.height(24.dp))
}
