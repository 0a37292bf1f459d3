/*
 * Checks that ConceptMatcher, given an image model written to a temporary folder, turns a flat
 * sky-blue 1000×900 bitmap into a unit-length vector and ranks "sky" first among the requested
 * three concepts. Native graphics mode gives the bitmap real pixels.
 */
package app.embed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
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
class ConceptMatcherTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun tagsAPhotoWithTheConceptsOfTheShippedVocabulary() {
        // The model bytes are written with their full length as the size argument.
        val model = File(tmp.root, "siglip.onnx").also { f -> StandInModels.siglipImage().let { StandInModels.write(f, it, it.size.toLong()) } }
        ConceptMatcher(model, ApplicationProvider.getApplicationContext<Application>()).use { matcher ->
            val sky = Bitmap.createBitmap(1000, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(64, 140, 242)) }
            val image = matcher.encodeImage(sky)
            // The squared components sum to 1 within 1e-4, so encodeImage returns an L2-normalised
            // vector.
            assertEquals(1f, image.fold(0f) { a, v -> a + v * v }, 1e-4f)
            val top = matcher.topConcepts(image, 3)
            // Each entry pairs a concept with a second value; only the first entry's concept id is
            // checked.
            assertEquals("sky", top.first().first.id)
            assertEquals(3, top.size)
        }
    }
}
