package app.vault2

import android.content.Context
import app.permissions.MediaPermissions

/** True with access to the whole photo library. */
fun hasMediaAccess(context: Context): Boolean =
    MediaPermissions.access(context) == MediaPermissions.Access.Full
