package ai.agent

import android.content.Context
import app.permissions.MediaPermissions

object PermissionHelper {
    /** True with access to all photos or to the ones the user selected. */
    @JvmStatic
    fun hasAccess(context: Context): Boolean =
        MediaPermissions.access(context) != MediaPermissions.Access.None
}
