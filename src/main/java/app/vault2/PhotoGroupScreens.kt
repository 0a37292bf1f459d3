package app.vault2

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.photo.GroupSummary
import app.photo.PhotoEntity
import app.photo.deleteMedia
import app.theme.AppShapes
import app.theme.ThemeColors
import app.ui.photo.PhotoThumbnail
import i18n.Lang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Similar photos and bursts (route of DetailScreenComposable kind 5): each group's photos, the
 * best shot first and marked, the others with their sharpness. A photo opens through
 * [onOpenById] with its media id. Delete keeps the best shot and asks the system to delete the
 * rest; once allowed, they leave the library too.
 */
@Composable
fun showBurstScreen(viewModel: AssistantViewModel, onBack: () -> Unit, onOpenById: (Any?) -> Unit) {
    val groups = viewModel.groups.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        items(groups.value, key = { it.groupKey }) { group -> PhotoGroupRow(viewModel, group, onOpenById) }
    }
}

@Composable
private fun PhotoGroupRow(viewModel: AssistantViewModel, group: GroupSummary, onOpenById: (Any?) -> Unit) {
    val photos = remember(group.groupKey) { viewModel.photoGroupDao.observeGroup(group.groupKey) }.collectAsState(emptyList())
    val ordered = bestFirst(photos.value, group.bestId)
    val rest = ordered.filter { it.mediaId != group.bestId }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            scope.launch { withContext(Dispatchers.IO) { forgetDeleted(viewModel, rest) } }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                formatDateRange(group.takenAt) + " · " + Lang.pick("사진 ${group.count}장", "${group.count} photos"),
                modifier = Modifier.weight(1f),
                color = ThemeColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            if (rest.isNotEmpty()) {
                OutlinedButton(onClick = {
                    val uris = rest.map { Uri.parse(it.uri) }
                    val sender = runCatching { MediaStore.createDeleteRequest(context.contentResolver, uris).intentSender }.getOrNull()
                    if (sender != null) launcher.launch(IntentSenderRequest.Builder(sender).build())
                }) { Text(Lang.pick("삭제", "Delete")) }
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            for (photo in ordered) {
                val best = photo.mediaId == group.bestId
                Box(Modifier.size(if (best) 120.dp else 90.dp).clip(AppShapes.thumbnail).clickable { onOpenById(photo.mediaId) }) {
                    PhotoThumbnail(photo.uri, Modifier.fillMaxSize())
                    val label = when {
                        best -> Lang.pick("\u2605 베스트", "\u2605 Best")
                        photo.sharpness != null -> photo.sharpness.toInt().let { Lang.pick("선명도 $it", "Sharpness $it") }
                        else -> null
                    }
                    if (label != null) {
                        Text(
                            label,
                            modifier = Modifier.align(Alignment.BottomStart).padding(6.dp)
                                .background(if (best) ThemeColors.accent else Color(0x99000000), AppShapes.chip)
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = if (best) FontWeight.Bold else null,
                        )
                    }
                }
            }
        }
    }
}

/** The group's photos with the best shot first, the others sharpest first. */
fun bestFirst(photos: List<PhotoEntity>, bestId: Long): List<PhotoEntity> =
    photos.sortedWith(compareByDescending<PhotoEntity> { it.mediaId == bestId }.thenByDescending { it.sharpness ?: 0.0 })

/** After the system deleted [deleted], drops them from the library (rows, faces, notes). */
fun forgetDeleted(viewModel: AssistantViewModel, deleted: List<PhotoEntity>) {
    deleteMedia(viewModel.getApplication(), viewModel.container.database, deleted.mapTo(ArrayList()) { it.mediaId })
}
