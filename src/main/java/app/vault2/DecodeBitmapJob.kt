/*
 * Reads a vault file's bytes by key on the IO dispatcher, decodes them with ImageDecoder and
 * returns a Compose ImageBitmap, or null if reading or decoding throws.
 */
package app.vault2

import android.graphics.ImageDecoder
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.vault.ThumbnailHeaderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer

suspend fun decodeBitmapJob(store: VaultViewModel, fileKey: String): ImageBitmap? =
    withContext(Dispatchers.IO) {
        try {
            val plain = store.container.places.readVaultBytes(fileKey)
            val source = ImageDecoder.createSource(ByteBuffer.wrap(plain))
            // The listener is applied while the decoder reads the image header.
            val bitmap = ImageDecoder.decodeBitmap(source, ThumbnailHeaderListener(2))
            bitmap.asImageBitmap()
        } catch (e: Throwable) {
            null
        }
    }
