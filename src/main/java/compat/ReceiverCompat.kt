/*
 * Passes receiver registration straight to ContextCompat.registerReceiver with the caller's flags.
 */
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** ContextCompat.registerReceiver (flags 4 = RECEIVER_NOT_EXPORTED). */
object ReceiverCompat {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) =
        ContextCompat.registerReceiver(context, receiver, filter, flags)
}
