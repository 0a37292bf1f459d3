/*
 * Shows one photo by id as a scrolling column: a back button, the zoomable image, four detail
 * rows, the place, the faces, an on-demand AI description and the photo's events. The photo entity
 * starts as null, and until it loads only the back button is drawn. The zoom gesture writes the
 * scale and offset states, and the image's graphics layer reads them back. Zoom state is keyed by
 * id, so it resets when another photo opens. The second overload sends all three navigation
 * callbacks to a single handler, and More passes the photo's own id.
 */
package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.cards.DateAccuracy
import app.cards.EventCardItem
import app.face.ui.EventRow
import app.i18n.localized
import app.photo.PhotoEntity
import app.theme.ThemeColors
import app.ui.ComposeLambda
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch

/** Photo route: the zoomable photo, its detail rows and the events it belongs to. */
@Composable
fun PhotoDetailScreen(
    viewModel: AssistantViewModel,
    id: Long,
    onBack: () -> Unit,
    onOpenPerson: (Long) -> Unit,
    onOpenEvent: (String) -> Unit,
    onMore: () -> Unit,
) {
    // The producer reruns for each new id. If getPhoto gives null, the screen stays at the back
    // button alone.
    val photo = produceState<PhotoEntity?>(null, id) { value = viewModel.personDao.getPhoto(id) }
    // remember(id) keeps the same flow across recompositions, so collectAsState does not subscribe
    // again on every pass. The list is empty until the flow first emits.
    val events = remember(id) { viewModel.eventsForPhoto(id) }.collectAsState(emptyList())
    // Keyed by id, so scale starts again at 1 (no zoom) when the screen moves to another photo.
    val scale = remember(id) { mutableFloatStateOf(1f) }
    // Not keyed by id: it holds the box's measured pixel size, which onSizeChanged updates
    // whenever layout changes it.
    val size = remember { mutableStateOf(IntSize.Zero) }
    val offset = remember(id) { mutableStateOf(Offset.Zero) }
    Column(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding()
            .verticalScroll(rememberScrollState()),
    ) {
        IconButton(onClick = onBack, content = backIconContent)
        // While the photo is null this leaves the column lambda early, so nothing below the back
        // button is composed.
        val current = photo.value ?: return@Column
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                .onSizeChanged { size.value = it }
                .pointerInput(id) { awaitEachGesture(ZoomSmoothingLoop(scale, size, offset)) },
        ) {
            AsyncImage(
                model = current.uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                    translationX = offset.value.x
                    translationY = offset.value.y
                },
                contentScale = ContentScale.Fit,
            )
        }
        Column(modifier = Modifier.padding(16.dp)) {
            // Detail rows are drawn for kinds 0 to 3 in that order, each called with the current
            // composer and changed flags of 0.
            for (kind in 0..3) {
                PhotoInfoContent(current, kind).invoke(currentComposer, 0)
            }
            // Where it was taken (ComposeLambda kind 27): GPS, a confirmed place or an estimate;
            // an estimate that needs review opens the review (onMore) when tapped.
            ComposeLambda(current, onMore, 27).invoke(currentComposer, 0)
            // Who is on the photo (EventRow kind 4): their faces, or why there are none.
            val faces = remember(id) { viewModel.personDao.observePeopleOn(id) }.collectAsState(emptyList())
            val faceOn = viewModel.faceRecognitionEnabled.collectAsState()
            // The face row hands its person back untyped. The cast to Long fails if it is anything
            // else.
            EventRow(current, { person: Any? -> onOpenPerson(person as Long) }, faces, faceOn, 4).invoke(currentComposer, 0)
            // The AI description (DescriptionLoader), asked for while the on-device model is ready.
            val description = remember(id) { mutableStateOf<String?>(null) }
            // Also keyed by id, so a load still running for the previous photo does not leave the
            // spinner on the new one.
            val loading = remember(id) { mutableStateOf(false) }
            // This scope is tied to the composition, so a description load it launched is
            // cancelled when the screen leaves.
            val scope = rememberCoroutineScope()
            val ready = viewModel.gemmaReady.collectAsState()
            // The branch order decides what shows: a loaded description wins over the spinner.
            // When neither is set and the model is not ready, nothing is drawn.
            when {
                description.value != null -> Text(description.value!!, color = ThemeColors.onSurface)
                loading.value -> CircularProgressIndicator()
                // loading is set before the launch, so the button gives way to the spinner at once
                // and cannot be tapped twice.
                ready.value -> TextButton(onClick = {
                    loading.value = true
                    scope.launch { DescriptionLoader(viewModel, current, description, loading).load() }
                }) { Text(localized("AI 설명", "AI description")) }
            }
            for (event in events.value) {
                // Each event card shows DateAccuracy.Confirmed, and a tap hands the event's key to
                // onOpenEvent.
                EventCardItem(
                    displayTitle(event),
                    formatDateRange(event.startAt, event.endAt),
                    DateAccuracy.Confirmed,
                    Modifier.clickable { onOpenEvent(event.key) },
                )
            }
        }
    }
}

/** The same screen opened from a list that hands its own action on. */
@Composable
fun PhotoDetailScreen(viewModel: AssistantViewModel, id: Long, onBack: () -> Unit, onOpenGroup: (Any?) -> Unit) =
    PhotoDetailScreen(viewModel, id, onBack, { onOpenGroup(it) }, { onOpenGroup(it) }, { onOpenGroup(id) })
