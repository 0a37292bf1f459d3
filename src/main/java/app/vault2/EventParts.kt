package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import java.io.File
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ai.agent.EventTitleGenerator
import app.assistant.AssistantViewModel
import app.photo.EventCard
import app.photo.PersonSummary
import app.theme.ThemeColors
import i18n.Lang

// The event card's fields under the names the event detail and story bodies read.
val EventCard.startTime: Long get() = startAt
val EventCard.endTime: Long get() = endAt
val EventCard.placeName: String? get() = placeLabel
val EventCard.description: String get() = reason
val EventCard.aiStory: String? get() = aiSummary
val EventCard.category: String? get() = aiType
val EventCard.type: String get() = kind

/** A person's face crop id, as the story cover reads it. */
val PersonSummary.faceId: Long? get() = coverFaceId

/** The title an event shows: the user's, else the built one. */
fun eventTitle(event: EventCard): String = displayTitle(event)

/** Label of an event kind (Trip, Gathering, Birthday, else an outing). */
fun eventTypeLabel(kind: String): String = EventTitleGenerator.kindLabel(kind)

fun kindLabel(kind: String): String = eventTypeLabel(kind)

/** Colour of the kind label on a story cover. */
fun kindColor(kind: String): Color = when (kind) {
    "Trip" -> ThemeColors.placesTint
    "Gathering" -> ThemeColors.thingsTint
    "Birthday" -> ThemeColors.familyAccent
    else -> ThemeColors.accentContainer
}

fun dateRangeLabel(start: Long, end: Long): String = formatDateRange(start, end)

/** An icon and one line of text; [muted] draws it in the secondary colour. */
@Composable
fun InfoRow(icon: ImageVector, text: String, muted: Boolean = false) {
    val color = if (muted) ThemeColors.textSecondary else ThemeColors.textPrimary
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
        Text(text, modifier = Modifier.padding(start = 10.dp), color = color, fontSize = 14.sp)
    }
}

/** A person's face and name; a tap runs [onClick]. */
@Composable
fun PersonAvatar(person: PersonSummary, viewModel: AssistantViewModel, onClick: () -> Unit) {
    Column(
        modifier = Modifier.width(64.dp).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        FaceAvatar(viewModel, person.coverFaceId, 56, null)
        Text(
            displayName(person.name, person.id),
            color = ThemeColors.textPrimary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A face crop (faces/<faceId>.jpg) in a round frame of [size] dp. */
@Composable
fun FaceAvatar(viewModel: AssistantViewModel, faceId: Long?, size: Int, modifier: Modifier?) {
    AsyncImage(
        model = faceId?.let { File(LocalContext.current.filesDir, "faces/$it.jpg") },
        contentDescription = null,
        modifier = (modifier ?: Modifier).size(size.dp).clip(CircleShape).background(ThemeColors.chipColor),
        contentScale = ContentScale.Crop,
    )
}

/** Label of the story's end-page buttons (the same labels as OnboardingContent 23 and 24). */
val primaryButtonContent: @Composable RowScope.() -> Unit = {
    Text(Lang.pick("다시 보기", "Watch again"), fontWeight = FontWeight.SemiBold)
}
val secondaryButtonContent: @Composable RowScope.() -> Unit = {
    Text(Lang.pick("이벤트 보기", "View event"), color = Color.White)
}
