/*
 * Shows the biometric prompt on a FragmentActivity and fakes a successful fingerprint by calling
 * the prompt's own client callback through reflection. It checks that SyncGate turns busy only
 * after that success. A second SessionTimer.expire makes it idle again and raises resetCount by
 * exactly one. lockCheck is forced to true and the session is expired first, so the test starts
 * from a locked state.
 */
package app.vault2

import android.app.Application
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionTimer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultLockTest {
    /** The user's fingerprint: the prompt's own callback is told the check passed. */
    private fun touchSensor(activity: FragmentActivity) {
        // ViewModelProvider scoped to the activity returns the BiometricViewModel instance the
        // prompt itself uses.
        val model = ViewModelProvider(activity)[BiometricViewModel::class.java]
        // The client callback getter is private, so it is reached by reflection.
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback")
            .apply { isAccessible = true }.invoke(model) as BiometricPrompt.AuthenticationCallback
        // The result's only constructor is private and is called with null and 2 as its arguments.
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(null, 2) as BiometricPrompt.AuthenticationResult
        callback.onAuthenticationSucceeded(result)
    }

    @Test
    fun vaultUnlocksOnlyAfterThePromptSucceedsAndLocksWhenTheSessionEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        vault.LockState.lockCheck = { true }
        SessionTimer.expire()
        // The baseline count, compared after the final expire.
        val locks = SyncGate.resetCount.value as Int
        // The success action held in the state is unlockVault.
        showBiometricPrompt(activity, mutableStateOf({ unlockVault() }))
        shadowOf(Looper.getMainLooper()).idle()
        // The prompt is showing but has not succeeded, so nothing is unlocked yet.
        assertFalse(SyncGate.isBusy())
        touchSensor(activity)
        // The success callback ran unlockVault.
        assertTrue(SyncGate.isBusy())
        SessionTimer.expire()
        assertFalse(SyncGate.isBusy())
        // Only the second expire added a reset.
        assertEquals(locks + 1, SyncGate.resetCount.value)
    }
}
