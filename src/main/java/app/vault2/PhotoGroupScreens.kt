package app.vault2

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.photo.BurstPhoto
import app.photo.GroupSummary
import app.photo.PhotoEntity
import app.photo.deleteMedia
import app.theme.ThemeColors
import i18n.Lang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Similar photos and bursts (route of DetailScreenComposable kind 5): under the header (back,
 * "Similar photos" and the groups' count: ItemSectionContent kind 1) each group's photos, the
 * best shot first and marked, the others with their sharpness (PhotoGroupItemContent kind 2). A photo opens through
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
        item { ItemSectionContent(onBack, groups, 1)(this) }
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
        // The strip: PhotoGroupItemContent kind 2 draws each photo (the best at 120 with Best, the others at 90 with their sharpness).
        val strip = remember(ordered) { ordered.map { BurstPhoto(it.mediaId, it.uri, it.sharpness) } }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            items(strip.size, key = { strip[it].id }, itemContent = composable.ComposableLambda(88963043, PhotoGroupItemContent(strip, group, onOpenById), true))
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
