package app.ui.prompts

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home's photo-access gate asks for more only after onboarding's allow, never after its Later. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionGateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun lastAsked(): String? {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { PermissionGate() }
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(controller.get()).lastRequestedPermission?.requestedPermissions?.firstOrNull()
        controller.pause().stop().destroy()
        return asked
    }

    @Test
    fun asksForMoreOnlyAfterOnboardingAllowed() {
        // Onboarding's Later: no photo access and no allow recorded, so nothing is asked.
        assertNull(lastAsked())
        // Allowed in onboarding, but only some photos shared: asked for the rest.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        app.getSharedPreferences("asked", 0).edit().putBoolean("onboardAllow", true).commit()
        assertEquals("android.permission.READ_MEDIA_IMAGES", lastAsked())
    }
}
