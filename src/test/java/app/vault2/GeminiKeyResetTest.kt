package app.vault2

import androidx.compose.runtime.MutableState
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8.8: Remove key (ResetStateAction kind 1) forgets the stored key, its model and the switch. */
@RunWith(RobolectricTestRunner::class)
class GeminiKeyResetTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    /** A plain holder for the dialog's visibility (no snapshot state, nothing for Compose to schedule). */
    private class Flag(override var value: Boolean) : MutableState<Boolean> {
        override fun component1() = value
        override fun component2(): (Boolean) -> Unit = { value = it }
    }

    @Test
    fun removeKeyClearsKeyModelAndSwitch() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val vm = AssistantViewModel(app)
        val keys = vm.keyStore
        keys.save("test-key", "models/gemini-2.5-flash")
        vm.setGeminiEnabled(true)
        assertTrue(keys.enabled.value)
        val dialog = Flag(true)

        ResetStateAction(vm, dialog, 1).invoke()

        assertFalse(keys.prefs.contains("key"))
        assertFalse(keys.prefs.contains("model"))
        assertFalse(keys.prefs.contains("enabled"))
        assertFalse(keys.hasKey.value)
        assertFalse(keys.enabled.value)
        assertNull(keys.model.value)
        assertEquals(false, dialog.value)
    }
}
