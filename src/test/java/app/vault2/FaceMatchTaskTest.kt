package app.vault2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import app.embed.EmbeddingModel
import app.models.ModelStore
import app.storage.file
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.models.StandInModels

/** A family photo's largest face is matched against the known people and saved as a person. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceMatchTaskTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * A blue background with a lighter square over the bottom-right quarter, 320 to 640 on both
     * axes, drawn the same way on every call.
     */
    private fun photo(): Bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).also {
        Canvas(it).apply {
            drawColor(Color.rgb(40, 60, 200))
            drawRect(320f, 320f, 640f, 640f, Paint().apply { color = Color.rgb(230, 170, 130) })
        }
    }

    @Test
    fun withoutModelsOnlyANoteComesBack() = runBlocking {
        val result = FaceMatchTask(FamilyViewModel(app), photo()).invoke(this)
        assertNull(result.values)
        assertTrue(result.faces.isEmpty())
        assertNotNull(result.label)
    }

    @Test
    fun aSavedFaceIsMatchedNextTime() = runBlocking {
        StandInModels.writeAll(ModelStore(app).file(EmbeddingModel.YUNET).parentFile!!)
        val vm = FamilyViewModel(app)
        val first = FaceMatchTask(vm, photo()).invoke(this)
        assertTrue(first.faces.isEmpty())
        val id = FaceEmbeddingSaver(vm, "Mom", first.values!!).invoke(this)
        val second = FaceMatchTask(vm, photo()).invoke(this)
        assertEquals(listOf(id), second.faces.map { it.id })
        // The lone match must score at least 0.313 against the embedding saved from the same
        // pixels.
        assertTrue(second.faces.single().score >= 0.313f)
    }
}
