/*
 * Checks the answers of MediaPermissions.access, PermissionHelper.hasAccess, hasMediaAccess and
 * AppUtils.isIndexingAllowed as Robolectric grants media permissions one at a time: none, then
 * selected photos only, then all images.
 */
package app.permissions

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ai.agent.PermissionHelper
import app.vault2.hasMediaAccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import util.AppUtils
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPermissionsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun selectedPhotosOnlyIsPartialAccessAndAskedToWidenAgain() {
        val permissions = MediaPermissions(app)
        assertEquals(MediaPermissions.Access.None, permissions.access())
        assertFalse(PermissionHelper.hasAccess(app) || AppUtils.isIndexingAllowed(app))
        // The user-selected grant alone gives Partial: PermissionHelper and indexing allow it,
        // while hasMediaAccess still answers false.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(MediaPermissions.Access.Partial, permissions.access())
        assertTrue(PermissionHelper.hasAccess(app) && !hasMediaAccess(app))
        assertTrue(AppUtils.isIndexingAllowed(app))
        // READ_MEDIA_IMAGES is added to the earlier grant, and together they read as Full.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertEquals(MediaPermissions.Access.Full, permissions.access())
        assertTrue(hasMediaAccess(app))
    }
}
