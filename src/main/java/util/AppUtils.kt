package util

import android.content.Context
import app.permissions.MediaPermissions

object AppUtils {
    /** Indexing may run once the app can read the photos: all of them or the ones the user selected. */
    @JvmStatic
    fun isIndexingAllowed(context: Context): Boolean =
        MediaPermissions.access(context) != MediaPermissions.Access.None

    /** An immutable copy of the list. */
    @JvmStatic
    fun <T> freeze(list: List<T>): List<T> = list.toList()
}
