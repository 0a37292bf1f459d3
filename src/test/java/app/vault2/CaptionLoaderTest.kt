package app.vault2

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.media.CaptionRecord
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import ai.agent.AiNoteGenerator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile

/**
 * The story's captions: saved ones (caption:<id>) show at once; a missing one is asked of the
 * on-device model with the photo's uri and kept.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptionLoaderTest {
    @Test
    fun savedCaptionsShowAndMissingOnesAreAsked() {
        val app: MemoryApp = ApplicationProvider.getApplicationContext()
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        app.getSharedPreferences("ai_notes", 0).edit().putString(AiNoteGenerator.noteKey("caption:8"), "A quiet beach at dusk").commit()
        val file = File(app.cacheDir, "IMG_9.jpg")
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val vm = AssistantViewModel(app)
        val captions = mutableStateOf(emptyMap<Long, String>())
        val records = listOf(CaptionRecord(8, "content://media/8", 0L), CaptionRecord(9, Uri.fromFile(file).toString(), 0L))

        runBlocking { CaptionLoader(records, vm, captions).invoke(this) }

        // The missing one comes from the model (the stand-in answers a lone request with its first
        // sentence, within the caption's length) and is kept.
        val asked = vm.getAiNote("caption:9")
        assertNotNull(asked)
        assertEquals(mapOf(8L to "A quiet beach at dusk", 9L to asked), captions.value)
    }
}
