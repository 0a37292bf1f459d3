package app.assistant

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.telvoto.app.MemoryApp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12.15 and J12.16: the settings actions of the view model. */
@RunWith(RobolectricTestRunner::class)
class MainActionsTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun rescanEnqueuesTheIndexRunAgain() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val vm = AssistantViewModel(app)
        MainActions(vm, 0).invoke()
        var infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get()
        for (i in 0 until 200) {
            if (infos.isNotEmpty()) break
            Thread.sleep(20)
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get()
        }
        assertEquals(1, infos.size)
    }

    @Test
    fun analyzeAnytimeIsSavedInPreferences() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val vm = AssistantViewModel(app)
        val settings = vm.container.settings
        MainActions(vm, 6).invoke()
        assertTrue(settings.prefs.getBoolean("analyzeAnytime", false))
        assertTrue(settings.analyzeAnytime.value)
        MainActions(vm, 5).invoke()
        assertFalse(settings.prefs.getBoolean("analyzeAnytime", true))
        assertFalse(settings.analyzeAnytime.value)
        vm.viewModelScope.cancel()
    }
}
