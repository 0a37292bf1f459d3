/*
 * Creates a model file of fixed length under filesDir/models, writes a 16×16 JPEG into the cache
 * directory and stores a photo row (id 7) pointing at it. It then opens PhotoDetailScreen for that
 * photo and taps "AI description". It waits until the view model's note for "photo:7" exists and
 * is on screen, then checks that the same text is stored in the "ai_notes" preferences under the
 * language-suffixed key.
 */
package app.vault2

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.setContent
import app.assistant.AssistantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile

/** Photo detail's AI description button asks the on-device model (DescriptionLoader) and keeps the note under photo:<id>. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PhotoDescriptionTest : PeopleScreenTest() {
    @Test
    fun theButtonWritesTheDescriptionAndCachesIt() {
        // setLength only extends the file to this size; no model content is written into it.
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        val file = File(app.cacheDir, "IMG_7.jpg")
        // A real JPEG is written so the photo's file URI can be opened and decoded.
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        sql.execSQL(
            "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (7, ?, 1, 16, 16, 0, 1000, 'exif', 0, 2, 1)",
            arrayOf<Any>(Uri.fromFile(file).toString()),
        )
        val vm = AssistantViewModel(app)
        val activity = controller.setup().get()
        activity.setContent { PhotoDetailScreen(vm, 7L, {}, {}, {}, {}) }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "AI description" in screen.texts() }
        screen.click("AI description")
        val note = { vm.getAiNote("photo:7") }
        // The note is produced asynchronously, so the probe waits until it is non-null and also
        // displayed.
        screen.waitFor { note() != null && note() in screen.texts() }

        assertTrue(screen.texts().toString(), note() in screen.texts())
        // The stored key adds the language after the id, "photo:7:en" here, while getAiNote is
        // asked with "photo:7".
        assertEquals(note(), app.getSharedPreferences("ai_notes", 0).getString("photo:7:en", null))
    }
}
