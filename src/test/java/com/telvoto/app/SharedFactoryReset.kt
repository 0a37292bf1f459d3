package com.telvoto.app

import androidx.lifecycle.ViewModelProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each Robolectric test: forgets lifecycle's shared AndroidViewModelFactory. It keeps the
 * first Application it was made with, and each test has its own, so view models of later tests
 * would read the container of an earlier one.
 */
class SharedFactoryReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }
}
