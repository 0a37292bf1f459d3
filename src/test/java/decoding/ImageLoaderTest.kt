/*
 * Checks that the app's Coil singleton image loader can decode an ImageData holding raw PNG bytes
 * with its MIME type, which needs a fetcher that accepts ImageData. Native graphics mode makes the
 * PNG encoding and decoding real.
 */
package decoding

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.telvoto.app.MemoryApp
import imaging.ImageData
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {
    @Test
    fun theAppLoaderDecodesImageBytesThroughItsOwnFetcher() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MemoryApp>()
        // Encodes an 8 × 8 blank bitmap to PNG bytes in memory.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()

        // The loader comes from SingletonImageLoader for this application context, not from a
        // loader built inside the test.
        val result = SingletonImageLoader.get(app).execute(ImageRequest.Builder(app).data(ImageData(png, "image/png")).build())

        // The result's text is the failure message, so an error result shows its cause.
        assertTrue(result.toString(), result is SuccessResult)
    }
}
