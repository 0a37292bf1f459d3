/*
 * Calls VoiceInputLauncher with a recording ActivityResultLauncher and checks the
 * speech-recognition intent it builds and the notices it logs in NotificationLog. Recorder either
 * keeps each intent it is given or throws ActivityNotFoundException, as launching does when no
 * activity can handle the intent. Each test sets the default Locale, and the value read at
 * construction is put back afterwards.
 */
package app.vault2

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.island.NotificationLog
import com.telvoto.app.MemoryApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The mic button asks the phone's recogniser for speech, in the app's language, offline preferred. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputLauncherTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()
    /**
     * Read when the test instance is created, before any test changes the default.
     */
    private val device = Locale.getDefault()

    /**
     * Locale.setDefault is process-wide, so restoring it keeps one test's locale out of the next
     * test.
     */
    @After fun restore() = Locale.setDefault(device)

    private class Recorder(val fail: Boolean) : ActivityResultLauncher<Intent>() {
        val launched = ArrayList<Intent>()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            if (fail) throw android.content.ActivityNotFoundException()
            launched += input
        }
        override fun unregister() {}
        // The abstract launcher requires a contract; launch here never uses it.
        override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
    }

    private fun titles() = NotificationLog.entries.value.map { it.title }

    @Test
    fun micAsksForSpeechInTheAppLanguageAndTellsOnce() {
        Locale.setDefault(Locale.US)
        val launcher = Recorder(false)
        // Two invocations on the same launcher: both launch, but the notice title is expected to
        // be logged only once.
        VoiceInputLauncher(app, launcher, 0).invoke()
        VoiceInputLauncher(app, launcher, 0).invoke()

        assertEquals(2, launcher.launched.size)
        val intent = launcher.launched[0]
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        // Locale.US gives the language tag "en-US".
        assertEquals("en-US", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertTrue(intent.getBooleanExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, false))
        assertEquals(1, titles().count { it == "Your phone turns speech into text" })
    }

    @Test
    fun withoutARecogniserTheMicWarns() {
        // Under Locale.KOREA the warning is expected in Korean, with the exact title asserted
        // below.
        Locale.setDefault(Locale.KOREA)
        VoiceInputLauncher(app, Recorder(true), 0).invoke()
        assertTrue(titles().contains("음성 입력을 쓸 수 없어요"))
    }
}
