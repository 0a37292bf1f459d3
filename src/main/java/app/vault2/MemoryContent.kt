/*
 * Renders one page of a memory viewer for a given page index: a cover with the memory's title,
 * dates, place and faces, one page per photo, and a closing summary page with actions.
 * MemoryContent is built once from the memory, its photos and several State holders, and its
 * invoke operator is then called with a page index. The PagerState held in onPhotoClick drives
 * both the lean of each photo page while scrolling and the return to the first page from the
 * closing page. The people and captions State values are read during composition, so changes to
 * them recompose the page that shows them.
 */
package app.vault2

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.i18n.Labels
import app.media.CaptionRecord
import app.photo.EventCard
import app.photo.PersonSummary
import app.photo.appLanguage
import app.ui.render.ButtonContentColor
import app.ui.render.ButtonShape
import app.ui.render.PlaceLabelColor
import app.util.isLanguage
import coil3.compose.AsyncImage
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything a page needs, so invoke takes only the index. The memory may be null; the photo
 * list and the people and captions states may be empty.
 */
class MemoryContent(
    val memory: EventCard?,
    val photos: List<CaptionRecord>,
    val people: State<List<PersonSummary>>,
    val personItemModifier: AssistantViewModel,
    val onPhotoClick: PagerState,
    val onPhotoLongClick: Density,
    val scope: CoroutineScope,
    val captions: State<Map<Long, String>>,
    val onPersonClick: (String) -> Unit,
    val languageTag: String,
) {
    /**
     * Maps an index to a page. With a memory and 3 photos, index 0 is the cover, 1 to 3 show
     * photos[0] to photos[2], and 4 or more gives the closing page. With a null memory, index 0
     * falls through to the closing page as well.
     */
    @Composable
    operator fun invoke(index: Int) {
        val m = Modifier
        when {
            // The cover needs memory to be non-null, because its fields are read directly below.
            index == 0 && memory != null -> Box(m.fillMaxSize()) {
                // Cover page: the first photo, blurred where supported, behind the
                // memory's title, dates, place and people.
                val cover = photos.firstOrNull()
                // With no photos there is no image, and the gradient is drawn over an empty box.
                if (cover != null) {
                    val uri = Uri.parse(cover.uri)
                    // The blur modifier only has an effect from API 31, so older devices get the
                    // plain modifier and show an unblurred image.
                    val blur = if (Build.VERSION.SDK_INT >= 31) m.blur(24.dp) else m
                    AsyncImage(
                        model = uri,
                        contentDescription = null,
                        modifier = m.fillMaxSize().then(blur),
                        contentScale = ContentScale.Crop,
                    )
                }
                // The dark gradient sits above the image and below the text, which keeps the white
                // text readable over any photo.
                Box(
                    m.fillMaxSize().background(
                        Brush.verticalGradient(listOf(Color(0x99000000), Color(0xE6000000)))
                    )
                )
                Column(
                    m.align(Alignment.Center).padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The label and its color both come from memory.kind.
                    Text(
                        text = kindLabel(memory.kind),
                        color = kindColor(memory.kind),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = displayTitle(memory),
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.sp,
                    )
                    // Start and end times go to dateRangeLabel, which formats them.
                    Text(
                        text = dateRangeLabel(memory.startTime, memory.endTime),
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 15.sp,
                    )
                    // The place line appears only when placeLabel is non-null, so the column
                    // spacing closes up when it is missing.
                    val place = memory.placeLabel
                    if (place != null) {
                        Text(text = place, color = PlaceLabelColor, fontSize = 14.sp)
                    }
                    // An empty people list leaves out the whole face row, not just an empty row.
                    if (people.value.isNotEmpty()) {
                        // Overlapping row of at most six faces.
                        Row(m.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy((-10).dp)) {
                            // Each face gets personItemModifier and its faceId. People after the
                            // sixth are not shown here, but the closing page still counts them.
                            people.value.take(6).forEach { FaceAvatar(personItemModifier, it.faceId, 52, null) }
                        }
                    }
                }
            }
            // The photo pages are offset by one to make room for the cover page at index 0.
            index in 1..photos.size -> {
                // Photo page: the photo fills the page, with its time, the memory's
                // title and the caption over a bottom scrim.
                val item = photos[index - 1]
                // The sign comes from the photo id's parity, not the page index. Any odd id,
                // including a negative one (whose remainder is -1), gives -1f.
                val sign = if (item.id % 2 == 0L) 1f else -1f
                Box(m.fillMaxSize()) {
                    val uri = Uri.parse(item.uri)
                    AsyncImage(
                        model = uri,
                        contentDescription = null,
                        modifier = m.fillMaxSize().graphicsLayer {
                            // Even and odd photos lean opposite ways while paging.
                            val offset = (onPhotoClick.currentPage - index) + onPhotoClick.currentPageOffsetFraction
                            rotationY = sign * offset * 20f
                            // The camera distance is scaled by the density of onPhotoLongClick, so
                            // the perspective looks the same at any screen density.
                            cameraDistance = 12 * onPhotoLongClick.density
                        },
                        contentScale = ContentScale.Crop,
                    )
                    // This 180 dp scrim behind the bottom text is separate from the full-page
                    // cover gradient.
                    Box(
                        m.fillMaxWidth().height(180.dp).align(Alignment.BottomCenter).background(
                            Brush.verticalGradient(listOf(Color.Transparent, Color(0xCC000000)))
                        )
                    )
                    // navigationBarsPadding keeps the time and caption above the system navigation
                    // bar.
                    Column(m.align(Alignment.BottomStart).navigationBarsPadding().padding(20.dp)) {
                        // takenAt is read as epoch milliseconds and shown in the device's time
                        // zone.
                        val dt = Instant.ofEpochMilli(item.takenAt).atZone(ZoneId.systemDefault())
                        // A Korean and an English pattern are passed to Labels.localized. The "a"
                        // field in each is the AM/PM marker, which depends on the locale chosen
                        // next.
                        val pattern = Labels.localized(
                            "M월 d일 a h:mm",
                            "MMM d, h:mm a",
                        )
                        // Korean is used when appLanguage is "ko", or when it is anything except
                        // "en" and isLanguage("ko") holds. Otherwise English is used, so the month
                        // names and AM/PM text match the pattern picked above.
                        val locale = if (appLanguage == "ko" || (appLanguage != "en" && isLanguage("ko"))) Locale.KOREAN else Locale.ENGLISH
                        Text(
                            text = dt.format(DateTimeFormatter.ofPattern(pattern, locale)),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The memory title repeats here only when a memory exists. With a null
                        // memory, a photo page shows just its time and caption.
                        if (memory != null) {
                            Text(
                                text = displayTitle(memory),
                                color = Color.White.copy(alpha = 0.75f),
                                fontSize = 13.sp,
                            )
                        }
                        // Captions are looked up by photo id. A photo with no entry shows no
                        // caption line.
                        val captionText = captions.value[item.id]
                        if (captionText != null) {
                            Text(
                                text = captionText,
                                modifier = m.padding(top = 8.dp),
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 25.sp,
                            )
                        }
                    }
                }
            }
            else -> Box(
                m.fillMaxSize().background(Brush.radialGradient(listOf(Color(0xFF1B2140), Color.Black)))
            ) {
                // Closing page: summary of the memory and its actions.
                Column(
                    m.align(Alignment.Center).padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = Labels.localized("그날의 기억", "Memories of the day"),
                        color = Color(0xFFA3A8B0),
                        fontSize = 15.sp,
                    )
                    // A null memory gives an empty title.
                    Text(
                        text = memory?.let { displayTitle(it) } ?: "",
                        color = Color.White,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    // The memory's own photoCount takes priority over the shown list. For example,
                    // photoCount 40 with 12 photos reads as 12 of 40. With no memory, both numbers
                    // are the list size.
                    val total = memory?.photoCount ?: photos.size
                    Text(
                        text = Labels.localized(
                            "사진 ${total}장 중 ${photos.size}장 · 함께한 사람 ${people.value.size}명",
                            "${photos.size} of ${memory?.photoCount ?: photos.size} photos · ${people.value.size} people",
                        ),
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 14.sp,
                    )
                    Row(m.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // animateScrollToPage is a suspend call, so it runs in the given scope
                        // rather than in the click handler.
                        Button(
                            onClick = { scope.launch { onPhotoClick.animateScrollToPage(0) } },
                            shape = ButtonShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White,
                                contentColor = ButtonContentColor,
                            ),
                            content = primaryButtonContent,
                        )
                        // The outlined action calls onPersonClick with languageTag as its
                        // argument.
                        OutlinedButton(
                            onClick = { onPersonClick(languageTag) },
                            shape = ButtonShape,
                            content = secondaryButtonContent,
                        )
                    }
                }
            }
        }
    }
}
