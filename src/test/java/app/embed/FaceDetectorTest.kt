/*
 * Runs FaceDetector on a synthetic 640×640 photo, then passes its best detection and the photo's
 * packed pixels to FaceEmbedder, which returns a face crop and a unit-length vector. The photo is
 * blue with a skin-toned square in its lower-right quarter. When the square is drawn in the
 * background colour, the photo is uniformly blue and no face should be found. Models are written
 * to a temporary folder per test.
 */
package app.embed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.models.StandInModels
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceDetectorTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Writes the model bytes under the given name in the rule's folder, with their full length as
     * the size.
     */
    private fun model(name: String, bytes: ByteArray): File =
        File(tmp.root, name).also { StandInModels.write(it, bytes, bytes.size.toLong()) }

    private fun photo(face: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 60, 200))
        // The square spans x and y from 320 to 640, which is why the checks below expect the face
        // at 300 or beyond.
        canvas.drawRect(320f, 320f, 640f, 640f, Paint().apply { color = face })
        return bitmap
    }

    @Test
    fun findsAFaceAndEmbedsItAtUnitLength() {
        val bitmap = photo(Color.rgb(230, 170, 130))
        val faces = FaceDetector(model("yunet.onnx", StandInModels.yunet())).use { it.detect(bitmap) }
        assertTrue(faces.isNotEmpty())
        val best = faces.first()
        // The first face is taken as the best one; it must score at least 0.75 and be at least 40
        // pixels wide.
        assertTrue(best.score >= 0.75f && best.x >= 300f && best.y >= 300f && best.width >= 40f)
        // getPixels fills packed ARGB ints row by row with a stride of 640, the layout embed
        // receives along with the width and height.
        val pixels = IntArray(640 * 640).also { bitmap.getPixels(it, 0, 640, 0, 0, 640, 640) }
        FaceEmbedder(model("sface.onnx", StandInModels.sface())).use { embedder ->
            val (crop, vector) = embedder.embed(pixels, 640, 640, best)
            // The crop is 112×112, that is 12544 pixels.
            assertEquals(112 * 112, crop.size)
            assertEquals(1f, vector.fold(0f) { a, v -> a + v * v }, 1e-4f)
        }
    }

    @Test
    fun findsNoFaceInABluePhoto() {
        // The face colour equals the background, so nothing but blue is drawn.
        val faces = FaceDetector(model("yunet.onnx", StandInModels.yunet())).use { it.detect(photo(Color.rgb(40, 60, 200))) }
        assertTrue(faces.isEmpty())
    }
}
