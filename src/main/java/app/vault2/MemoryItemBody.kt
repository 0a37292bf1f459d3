/*
 * Lays out the detail body for one memory as a single padded column. It starts with a title bar
 * holding back and menu buttons. When an event card is present, it then shows the date and
 * category label, place, description, an optional AI-written story and a gradient button that
 * opens the story view. Below that come a highlights strip, a horizontally scrolling list of
 * people and a photo count, each read from its own State list. All navigation and selection go
 * back to the caller through the lambda parameters, and the only state this body writes is
 * showMenu.
 */
package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.category.CategoryNames
import app.gallery.GalleryViewModel
import app.people.Person
import app.photo.EventCard
import app.photo.PhotoEntity
import app.ui.photo.PhotoThumbnail
import app.ui.text.localized
import app.ui.theme.AppColors
import app.ui.theme.AppShapes

/**
 * Body of a memory item: title bar, date, place and description, AI summary,
 * story button, highlights, people and photo count.
 */
@Composable
internal fun MemoryItemBody(
    memory: EventCard?,
    onStoryClick: (String) -> Unit,
    memoryId: String,
    people: State<List<Person>>,
    onPersonClick: (Person) -> Unit,
    viewModel: GalleryViewModel,
    onBack: () -> Unit,
    showMenu: MutableState<Boolean>,
    highlights: State<List<PhotoEntity>>,
    onHighlightClick: (PhotoEntity) -> Unit,
    photos: State<List<PhotoEntity>>,
) {
    // Children are 14dp apart. A skipped section leaves no extra gap, because spacedBy only
    // separates children that are actually emitted.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The title takes weight 1f, so it fills the space between the two fixed-size icon buttons
        // and ellipsizes after two lines instead of pushing the menu button off the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // With a null memory the title is an empty string, so the bar still shows both
            // buttons.
            Text(
                text = memory?.let { eventTitle(it) } ?: "",
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.4).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // This only ever sets showMenu to true, and nothing in this body sets it back to
            // false.
            IconButton(onClick = { showMenu.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
        }
        // Date, place, description, AI story and the story button all need an event card, so none
        // of them render while memory is null; highlights, people and the photo count below still
        // render.
        if (memory != null) {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Generic categories fall back to the event type label
                val category = memory.category?.takeUnless { it == "\uae30\ud0c0" || it == "\uc77c\uc0c1" }
                // category is null both when the card has none and when it held one of the two
                // filtered values, and both cases take eventTypeLabel(memory.type); any other
                // value goes through CategoryNames.display.
                val label = if (category != null) CategoryNames.display(category) else eventTypeLabel(memory.type)
                // One row carries the formatted range from startTime to endTime, then a middle-dot
                // separator, then the chosen label.
                InfoRow(Icons.Outlined.CalendarToday, formatDateRange(memory.startTime, memory.endTime) + " \u00b7 " + label)
                // When placeName is null the place row is left out entirely, not shown blank.
                memory.placeName?.let { InfoRow(Icons.Outlined.Place, it) }
                InfoRow(Icons.Outlined.Description, memory.description, true)
            }
            // The story row appears only when aiStory is non-null. The 16dp icon is shifted down
            // 2dp so it sits level with the first line of the 22sp-high text.
            memory.aiStory?.let { story ->
                Row(Modifier.padding(top = 4.dp)) {
                    Icon(
                        imageVector = Icons.Outlined.AutoAwesome,
                        contentDescription = localized("AI\uac00 \uc4f4 \uc18c\uac1c", "Written by AI"),
                        modifier = Modifier.padding(top = 2.dp).size(16.dp),
                        tint = AppColors.accent,
                    )
                    Text(
                        text = story,
                        modifier = Modifier.padding(start = 10.dp),
                        color = AppColors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 22.sp,
                    )
                }
            }
            // This is a full-width 52dp pill filled with a horizontal gradient, and the whole row
            // is the click target. It reports the memoryId parameter, not a field read from
            // memory.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(CircleShape)
                    .background(Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.accent)))
                    .clickable { onStoryClick(memoryId) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A translucent white 32dp circle sits behind the 20dp play icon.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.22f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color.White,
                    )
                }
                Text(
                    text = localized("\uc2a4\ud1a0\ub9ac\ub85c \ubcf4\uae30", "Watch as a story"),
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        // The header and the thumbnail row are both skipped for an empty highlights list.
        if (highlights.value.isNotEmpty()) {
            Text(
                text = localized("\ud558\uc774\ub77c\uc774\ud2b8", "Highlights"),
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // Each thumbnail gets weight 1f and a 1:1 aspect ratio, so N highlights split the row
            // width into equal squares; three highlights, for example, each take a third of the
            // width. The row never scrolls, so more highlights only make each square smaller.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (photo in highlights.value) {
                    PhotoThumbnail(
                        photo.uri,
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(AppShapes.thumbnail)
                            .clickable { onHighlightClick(photo) },
                    )
                }
            }
        }
        // The header and the list are both skipped when no people are given.
        if (people.value.isNotEmpty()) {
            Text(
                text = localized("\ud568\uaed8\ud55c \uc0ac\ub78c", "Who was there"),
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // Unlike highlights, people go in a LazyRow, so any number of avatars keep their size
            // and scroll sideways.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(people.value) { person ->
                    PersonAvatar(person, viewModel, onClick = { onPersonClick(person) })
                }
            }
        }
        // The count is always shown, even at zero, and it counts whatever list the caller passes
        // in photos.
        Text(
            text = localized("\uc0ac\uc9c4 ${photos.value.size}\uc7a5", "${photos.value.size} photos"),
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
