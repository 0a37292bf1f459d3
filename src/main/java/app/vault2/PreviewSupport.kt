package app.vault2

import android.os.Build
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope

/** Vault previews decode with ImageDecoder (Android 9 and up). */
object PreviewSupport {
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

/** Decrypts and decodes one vault item's picture; null when it can't. */
class PreviewDecodeTask(private val owner: VaultViewModel, private val fileName: String) : suspend (CoroutineScope) -> ImageBitmap? {
    override suspend fun invoke(scope: CoroutineScope): ImageBitmap? = decodeBitmapJob(owner, fileName)
}
