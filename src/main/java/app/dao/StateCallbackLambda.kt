package app.dao

import android.Manifest
import android.os.Build
import androidx.compose.runtime.MutableState

/**
 * The photo permission result of the "Sync all gallery photos" row: access stays limited unless
 * full photo access was granted.
 */
class StateCallbackLambda(private val limitedAccess: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        val granted = result as Map<String, Boolean>
        val full = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        (limitedAccess as MutableState<Boolean>).value = granted[full] != true && limitedAccess.value
    }
}
