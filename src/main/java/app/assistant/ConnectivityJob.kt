/*
 * Recomputes the pending count and whether a metered internet connection is available, at most
 * once a day after the stored laterAt time.
 */
package app.assistant

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConnectivityJob(
    private val prefs: SharedPreferences,
    private val context: Context,
    private val pendingCount: MutableLongState,
    private val connectedState: MutableState<Boolean>,
) {
    suspend fun run() {
        // A missing laterAt reads as 0, so the job runs. When it returns early, both states keep
        // their previous values.
        val later = prefs.getLong("laterAt", 0L)
        // laterAt 이후 하루가 지나지 않았으면 건너뛴다.
        if (System.currentTimeMillis() - later < 86_400_000L) return
        // CoverRow(context) is the block run on the IO dispatcher. Its Long result becomes the
        // pending count that gates the network check below.
        pendingCount.longValue = withContext(Dispatchers.IO, CoverRow(context))
        // 인터넷이 되는 종량제(NOT_METERED 아님) 네트워크일 때만 true.
        connectedState.value =
            if (pendingCount.longValue > 0) {
                val cm = context.getSystemService(ConnectivityManager::class.java)!!
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                // With no active network, caps is null and the result is false.
                caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            } else {
                false
            }
    }
}
