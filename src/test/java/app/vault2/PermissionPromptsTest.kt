/*
 * Replaces the permission launcher with a fake that records each requested permission string. It
 * runs NotificationPermissionCheck and LocationPermissionTask against a plain Application.
 * Notifications are requested until the "notifications" flag in the "asked" preferences is set.
 * Coarse location is requested only once the notifications permission is granted.
 */
package app.vault2

import android.app.Application
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.assistant.NotificationPermissionCheck
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Notifications are asked while not granted and not yet asked; location once they are settled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionPromptsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val asked = mutableListOf<String>()
    /**
     * Never shows a dialog; launch only appends the input, so asked holds every request in order.
     */
    private val launcher = object : ActivityResultLauncher<String>() {
        override fun launch(input: String, options: ActivityOptionsCompat?) {
            asked += input
        }
        override fun unregister() {}
        override val contract = ActivityResultContracts.RequestPermission()
    }

    @Test
    fun asksNotificationsOnlyUntilAsked() {
        // Runs the check's body once directly with a null continuation; it is expected to request
        // POST_NOTIFICATIONS, since nothing is granted or marked asked.
        NotificationPermissionCheck(app, launcher, null).invokeSuspend(Unit)
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked)
        // commit writes synchronously, so the next check already sees the flag.
        app.getSharedPreferences("asked", 0).edit().putBoolean("notifications", true).commit()
        NotificationPermissionCheck(app, launcher, null).invokeSuspend(Unit)
        // The size stays 1: with the flag set, the second check requests nothing.
        assertEquals(1, asked.size)
    }

    @Test
    fun asksLocationOnceNotificationsAreSettled() = runBlocking {
        // With notifications neither granted nor asked, the location task must not request
        // anything.
        LocationPermissionTask(app, launcher).run()
        assertEquals(emptyList<String>(), asked)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Granting POST_NOTIFICATIONS on the shadow application is enough for the location task to
        // request coarse location.
        LocationPermissionTask(app, launcher).run()
        assertEquals(listOf("android.permission.ACCESS_COARSE_LOCATION"), asked)
    }
}
