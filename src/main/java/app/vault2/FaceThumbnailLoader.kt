package app.vault2

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.memory.graph.LaidOutGraph
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads small thumbnails of the galaxy's stars (CollectNewUrlsJob) into [PhotoViewModel.avatars],
 * keyed by url, while [graph] is still the one on show. A url that cannot be read is skipped.
 */
class FaceThumbnailLoader(
    private val model: PhotoViewModel,
    private val urls: List<String>,
    private val graph: LaidOutGraph,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = model.getApplication<Application>().contentResolver
        for (url in urls) {
            val bitmap = runCatching {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 128) sample *= 2
                resolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            }.getOrNull() ?: continue
            if (model.selectedPhoto.value !== graph) return
            model.avatars.value = model.avatars.value + (url to bitmap.asImageBitmap())
        }
    }
}
