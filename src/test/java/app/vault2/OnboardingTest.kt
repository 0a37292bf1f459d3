/*
 * Renders OnboardingContent with a finish callback that counts its calls, and drives it through
 * PeopleScreenProbe. Tapping Allow must request READ_MEDIA_IMAGES and set "onboardAllow" in the
 * "asked" preferences. Tapping "Later" afterwards must leave the finish counter at exactly one.
 */
package app.vault2

import android.Manifest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import com.telvoto.app.MemoryApp
import i18n.Lang
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Onboarding shows its slots; Allow asks for photo access, Later goes on to home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class OnboardingTest {
    @Test
    fun allowAsksForPhotosAndLaterFinishes() {
        Lang.choice = "en"
        ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        // Counts calls of the finish callback; after both taps it must be exactly 1.
        var done = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OnboardingContent { done++ } }
        val screen = PeopleScreenProbe(activity)
        screen.settle()
        assertTrue(screen.texts().toString(), "Privacy policy" in screen.texts())

        screen.click("Allow photo access and start")
        screen.settle(3)
        // Robolectric's shadow records the last requestPermissions call, so this checks the
        // permission was requested without any dialog.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        // Shared preference mode 0 is MODE_PRIVATE; the flag persists that Allow was pressed.
        assertTrue(activity.getSharedPreferences("asked", 0).getBoolean("onboardAllow", false))

        screen.click("Later")
        screen.settle(3)
        assertEquals(1, done)
    }
}
