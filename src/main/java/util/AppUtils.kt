package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object AppUtils {
    /** Indexing may run once the app can read the photos. */
    @JvmStatic
    fun isIndexingAllowed(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** An immutable copy of the list. */
    @JvmStatic
    fun <T> freeze(list: List<T>): List<T> = list.toList()
}
