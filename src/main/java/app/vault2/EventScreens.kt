package app.vault2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.media.CaptionRecord
import app.photo.EventCard
import app.photo.PhotoEntity
import app.theme.ThemeColors
import app.ui.photo.PhotoThumbnail
import kotlinx.coroutines.launch

// The event screens the routes open, in their plainest form around MemoryItemBody and
// MemoryContent.

/**
 * Event detail (route event/{key}): MemoryItemBody, then the event's photos in a grid.
 * "Watch as a story" hands the event key to [onSearchSubmit]; a photo opens through [onOpenItem].
 */
@Composable
fun TitleRow(viewModel: AssistantViewModel, key: String, onBack: () -> Unit, onOpenItem: (Long) -> Unit, onSearchSubmit: (Any?) -> Unit) {
    val dao = viewModel.eventDao
    val card = remember(key) { dao.observeCard(key) }.collectAsState(null)
    val photos = remember(key) { dao.observePhotos(key) }.collectAsState(emptyList())
    val people = remember(key) { dao.observePeople(key) }.collectAsState(emptyList())
    val showMenu = remember { mutableStateOf(false) }
    // Opening the page asks for the event's AI title (PageLoadLauncher -> ModelInstallTask).
    LaunchedEffect(key) { PageLoadLauncher(viewModel, key, null).invoke(this, null) }
    // The sharpest three photos of an event of more than three.
    val highlights = remember {
        derivedStateOf {
            val all = photos.value
            if (all.size <= 3) emptyList() else all.sortedByDescending { it.sharpness ?: 0.0 }.take(3)
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            MemoryItemBody(
                card.value, { onSearchSubmit(it) }, key, people, {}, viewModel, onBack, showMenu,
                highlights, { photo: PhotoEntity -> onOpenItem(photo.mediaId) }, photos,
            )
        }
        items(photos.value, key = { it.mediaId }) { photo ->
            PhotoThumbnail(photo.uri, Modifier.padding(1.dp).aspectRatio(1f).clickable { onOpenItem(photo.mediaId) })
        }
    }
    // The title bar's menu button renames the event: "Event name" (ScreenContent 17), saved by ResetFlagAction.
    if (showMenu.value) {
        val name = remember { mutableStateOf(card.value?.let { eventTitle(it) } ?: "") }
        AlertDialog(
            onDismissRequest = { showMenu.value = false },
            confirmButton = { TextButton(ResetFlagAction(viewModel, key, name, showMenu), content = app.dao.SetupScreenLambda(11) as @Composable RowScope.() -> Unit) },
            dismissButton = { TextButton({ showMenu.value = false }, content = app.dao.SetupScreenLambda(12) as @Composable RowScope.() -> Unit) },
            icon = app.event.ScreenContent(16) as @Composable () -> Unit,
            text = { OutlinedTextField(name.value, { name.value = it }, label = app.event.ScreenContent(17) as @Composable () -> Unit) },
        )
    }
}

/**
 * Event story (route story/{key}): a cover, one page per photo with its time and saved caption,
 * and an end page whose "View event" hands the key to [onOpenEvent]. Pages advance by themselves
 * (PulseAnimation) until the last one.
 */
@Composable
fun EventStoryScreen(viewModel: AssistantViewModel, key: String, onBack: () -> Unit, onOpenEvent: (String) -> Unit) {
    val dao = viewModel.eventDao
    val card = remember(key) { dao.observeCard(key) }.collectAsState(null)
    val entities = remember(key) { dao.observePhotos(key) }.collectAsState(emptyList())
    val people = remember(key) { dao.observePeople(key) }.collectAsState(emptyList())
    val photos = entities.value.map { CaptionRecord(it.mediaId, it.uri, it.takenAt) }
    val captions = remember(key) { mutableStateOf(emptyMap<Long, String>()) }
    // Saved captions at once, then the missing ones written by the on-device model (CaptionLoader).
    LaunchedEffect(photos) { CaptionLoader(photos, viewModel, captions).invoke(this) }
    val pageCount = photos.size + 2
    val pager = rememberPagerState { pageCount }
    val scope = rememberCoroutineScope()
    val memory: EventCard? = card.value
    val content = MemoryContent(memory, photos, people, viewModel, pager, LocalDensity.current, scope, captions, onOpenEvent, key)
    val progress = remember { Animatable(0f) }
    val paused = remember { mutableStateOf(false) }
    val active = remember { mutableIntStateOf(0) }
    // The shown page follows the step the progress animation reached, and a swipe moves the step.
    LaunchedEffect(active.intValue, photos.size, paused.value) {
        if (pager.currentPage != active.intValue && active.intValue < pageCount) pager.animateScrollToPage(active.intValue)
        PulseAnimation(photos, pageCount, progress, 4000L, paused, active).pulse()
    }
    LaunchedEffect(pager.settledPage) {
        if (pager.settledPage != active.intValue) {
            active.intValue = pager.settledPage
            progress.snapTo(0f)
        }
    }
    // A press holds the story (PressGestureHandler); a tap on the left third goes back a page,
    // elsewhere on to the next.
    val width = remember { mutableIntStateOf(0) }
    val dragOffset = remember { mutableStateOf<Any?>(Offset.Zero) }
    val press = remember {
        val onTap: (Offset) -> Unit = { at ->
            val next = if (at.x < width.intValue / 3f) active.intValue - 1 else active.intValue + 1
            if (next in 0 until pager.pageCount) {
                active.intValue = next
                scope.launch { progress.snapTo(0f) }
            }
        }
        PressGestureHandler(scope, onTap, {}, paused, dragOffset)
    }
    Box(
        Modifier.fillMaxSize().background(Color.Black).onSizeChanged { width.intValue = it.width }
            .pointerInput(Unit, press),
    ) {
        HorizontalPager(pager, Modifier.fillMaxSize()) { page -> content(page) }
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            for (i in 0 until pageCount) {
                val filled = when {
                    i < active.intValue -> 1f
                    i == active.intValue -> progress.value
                    else -> 0f
                }
                Box(Modifier.weight(1f).height(3.dp).background(Color.White.copy(alpha = 0.3f))) {
                    Box(Modifier.fillMaxWidth(filled).height(3.dp).background(Color.White))
                }
            }
        }
    }
}
