package com.telvoto.app

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModelProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Before each Robolectric test, forgets what earlier tests left in process-wide library state:
 * - lifecycle's shared AndroidViewModelFactory keeps the first Application it was made with, and
 *   each test has its own, so view models of later tests would read an earlier test's container;
 *   a WorkManager set as the delegate holds its test's Application the same way;
 * - Compose's main dispatcher believes the message it posted is still queued, but Robolectric
 *   empties the main looper between tests (a test that writes Compose state and never runs the
 *   looper), so it would never post again and later screens would never recompose.
 */
class SharedStateReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
