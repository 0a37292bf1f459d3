/*
 * Checks three things: a model file with the right name but the wrong size does not count as
 * downloaded, generate still replies through the engine, and starting the engine deletes other
 * files in the models folder.
 */
package ai.agent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LlmEngineHolderTest {
    @Test
    fun generateAnswersThroughTheEngineAndASmallFileIsNotDownloaded() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val models = File(app.filesDir, "models").apply { mkdirs() }
        File(models, "gemma-4-E2B-it.litertlm").writeText("model")
        File(models, "stale.bin").writeText("x")
        // The file holds five bytes, so the size check fails even though the name matches.
        assertFalse(LlmEngineHolder.isModelDownloaded(app))

        val reply = LlmEngineHolder.generate(app, "Answer in two lines.\n\nKind: Trip\nPlace: Jeju\nRecap:", emptyList()).first()

        assertEquals("Kind: Trip\nPlace: Jeju", reply)
        // Unknown files in models/ are removed when the engine starts.
        assertFalse(File(models, "stale.bin").exists())
        releaseEngine()
    }
}
