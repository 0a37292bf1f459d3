package y3

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.permissions.MediaPermissions
import app.theme.ThemeColors
import app.assistant.MainActions
import app.vault2.AnalysisStatusContent
import app.vault2.FaceRecognitionSettingsContent
import app.vault2.ModelDownloadPanel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import app.vault2.ResetStateAction2
import kotlinx.coroutines.CoroutineScope
import app.vault2.MemoryListContent
import app.vault2.VaultScreens
import app.query.TaskDispatcher
import app.i18n.localized
import androidx.compose.foundation.layout.fillMaxWidth
import app.vault2.formatDateRange
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.flow.StateFlow

/** A state the home list reads as a MutableState, kept equal to [flow]. */
@Composable
private fun <T> mirror(flow: StateFlow<T>): MutableState<T> {
    val value = flow.collectAsState().value
    return remember { mutableStateOf(value) }.also { it.value = value }
}

@Composable
private fun <T> mirror(value: T): MutableState<T> = remember { mutableStateOf(value) }.also { it.value = value }

/**
 * Home tab: the home list (MemoryListContent) over the view model's library totals, indexing state,
 * photos of this day in past years, today's picks and events. Photo access is asked from the prompt;
 * a grant starts indexing.
 */
@Composable
fun homeListScreen(
    viewModel: AssistantViewModel, onOpenEvent: (String) -> Unit, onOpenPhoto: (Long) -> Unit, onOpenSettings: () -> Unit,
    onOpenOrganize: () -> Unit, onOpenEvents: () -> Unit, onOpenSimilar: () -> Unit, onOpenLibrary: () -> Unit,
    onOpenNotifications: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val stats = mirror(viewModel.photoCountStats)
    val organizing = viewModel.metadataIndexRunning.collectAsState().value
    val analyzing = viewModel.indexRunning.collectAsState().value
    val scanning = mirror(organizing || analyzing)
    val partial = mirror(MediaPermissions.access(context) == MediaPermissions.Access.Partial)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        partial.value = MediaPermissions.access(context) == MediaPermissions.Access.Partial
        if (granted || partial.value) (context.applicationContext as MemoryApp).scheduleIndexing()
    }
    val photos = mirror(viewModel.onThisDay)
    val picks = mirror(viewModel.smartMemories)
    val events = mirror(viewModel.events)
    val idle = remember { mutableStateOf(false) }
    val total = stats.value.total
    val done = stats.value.indexedCount
    val content = MemoryListContent(
        total, onOpenOrganize, onOpenSettings, formatDateRange(System.currentTimeMillis()), organizing,
        if (total == 0) 100 else done * 100 / total, scanning, done, partial, stats,
        {
            launcher.launch(
                if (Build.VERSION.SDK_INT >= 34) Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                else if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        },
        launcher, context, photos, picks, events, { onOpenEvent(it.key) }, { onOpenPhoto(it.mediaId) },
        { onOpenPhoto(it.photo.mediaId) }, viewModel, onOpenOrganize, onOpenSimilar, onOpenLibrary, idle, idle, idle,
        onOpenEvents, idle, idle, onOpenLibrary,
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // The notification log's way in, above the home list's header.
        if (onOpenNotifications != null) item {
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = onOpenNotifications) { Icon(Icons.Outlined.Notifications, localized("알림", "Notifications"), tint = ThemeColors.textSecondary) }
            }
        }
        content(this)
    }
}

/** Runs a compiled composable body (a (Composer, Int) function) in place. */
@Composable
private fun body(content: Any) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Any?)(currentComposer, 0)
}

/**
 * Settings: the analysis status card (analysed / total photos, pause or resume), the face
 * recognition switch and the analysis timing choice, then the models panel (ModelDownloadPanel:
 * ready, download progress, or the download through ModelDownloadWorker).
 */
@Composable
fun settingsContent(viewModel: AssistantViewModel, onBack: () -> Unit, modifier: Modifier? = null) {
    val settings = viewModel.container.settings
    val faceEnabled = mirror(viewModel.faceRecognitionEnabled)
    val analyzing = mirror(viewModel.indexRunning)
    val done = mirror(viewModel.faceDoneCount)
    val pending = viewModel.facePendingCount.collectAsState().value
    val total = mirror(done.value + pending)
    val anytime = mirror(settings.analyzeAnytime)
    val paused = mirror(!settings.visionIndexing.collectAsState().value)
    val card = AnalysisStatusContent(!anytime.value, analyzing, viewModel, MainActions(viewModel, 4), done, total, anytime, paused)
    Column(
        (modifier ?: Modifier).fillMaxSize().background(ThemeColors.background).statusBarsPadding().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        Column(Modifier.padding(horizontal = 16.dp)) { body(card) }
        body(FaceRecognitionSettingsContent(viewModel, faceEnabled, 0))
        body(FaceRecognitionSettingsContent(viewModel, anytime, 1))
        val download = mirror(viewModel.vaultStats)
        val waiting = remember { mutableStateOf(false) }
        // The model counts as ready once a download run ends with its file complete (ResetStateAction2);
        // the wait for the run to start ends once it runs.
        LaunchedEffect(download.value == null) {
            @Suppress("UNCHECKED_CAST")
            if (download.value == null) (ResetStateAction2(viewModel, null) as suspend CoroutineScope.() -> Unit)(this)
            else waiting.value = false
        }
        Column(Modifier.padding(horizontal = 16.dp)) {
            ModelDownloadPanel(viewModel, download.value != null, {}, viewModel.gemmaReady.collectAsState(), download, waiting, LocalContext.current)
        }
        val openRoute = LocalOpenRoute.current
        settingsLinks(viewModel) { openRoute("lab") }
    }
}

/** Opens a route of the app's navigation host (HomeContent gives it), for screens whose route bodies pass no way there. */
val LocalOpenRoute = staticCompositionLocalOf<(String) -> Unit> { {} }

/**
 * The settings' links: re-check the photo library (TaskDispatcher mode 8: with full access
 * MainActions kind 0 schedules indexing, otherwise the whole library is re-indexed once) and the Lab.
 */
@Composable
private fun settingsLinks(viewModel: AssistantViewModel, onOpenLab: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        VaultScreens.settingsRow(
            localized("사진첩 다시 확인", "Re-check photo library"), localized("새 사진을 다시 찾아요", "Looks again for new photos"),
            { TaskDispatcher(context, MainActions(viewModel, 0), { _: Boolean -> }, 8).invoke() }, currentComposer, 0,
        )
        VaultScreens.settingsRow(localized("랩", "Lab"), localized("내 사진으로 모델을 시험해요", "Tries the models on your photos"), onOpenLab, currentComposer, 0)
    }
}
