package app.vault2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the preview image of one vault item on the IO dispatcher and stores it in imageState.
class PreviewLoadCoroutine(
    val owner: VaultViewModel,
    val imageState: MutableState<ImageBitmap?>,
    val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Without preview support, the state is reset to null before returning.
        if (!PreviewSupport.isAvailable()) {
            imageState.value = null
            return
        }
        val item = owner.items.value.firstOrNull { it.id == fileName }
        // Files that are not images get no preview.
        if (item != null && item.isFile && !item.mimeType.startsWith("image/")) {
            return
        }
        imageState.value = withContext(Dispatchers.IO, PreviewDecodeTask(owner, fileName))
    }
}
