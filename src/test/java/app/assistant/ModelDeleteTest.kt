/*
 * Sets up the GEMMA model file, its .part download and a litertlm engine cache, then checks that
 * deleteModel on AssistantViewModel removes all three and turns modelReady false.
 */
package app.assistant

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.embed.EmbeddingModel
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/** Delete model removes the language model, its partial download and the engine cache. */
@RunWith(RobolectricTestRunner::class)
class ModelDeleteTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun deleteModelRemovesItsFilesAndClearsReady() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val models = File(app.filesDir, "models").apply { mkdirs() }
        val model = File(models, EmbeddingModel.GEMMA.fileName)
        // setLength makes the file exactly GEMMA.sizeBytes long, which is what makes modelReady
        // true when the view model is built.
        RandomAccessFile(model, "rw").use { it.setLength(EmbeddingModel.GEMMA.sizeBytes) }
        val part = File(models, EmbeddingModel.GEMMA.fileName + ".part").apply { writeText("x") }
        val cache = File(app.cacheDir, "litertlm").apply { mkdirs(); File(this, "weights.bin").writeText("x") }
        val vm = AssistantViewModel(app)
        assertTrue(vm.modelReady.value)

        vm.deleteModel()
        // deleteModel finishes asynchronously; up to 200 passes of 10 ms, about two seconds, idle
        // the main looper until the flag drops.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.modelReady.value) break
            Thread.sleep(10)
        }
        assertFalse(vm.modelReady.value)
        assertFalse(model.exists())
        assertFalse(part.exists())
        assertFalse(cache.exists())
    }
}
