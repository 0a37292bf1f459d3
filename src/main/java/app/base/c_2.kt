package app.base

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/** NotificationCompat.Builder under its compiled name, with the members VisionWorker sets. */
class c_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /** The notification under construction: its icon becomes the small icon. */
    @JvmField
    val k = Notification()

    /** The content title. */
    var e: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    /** The content text. */
    var f: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }

    /** Ongoing, as a foreground job's notification is. */
    fun c(): NotificationCompat.Builder = setOngoing(true)

    /** build */
    fun a(): Notification {
        setSmallIcon(k.icon)
        return build()
    }

    companion object {
        /** A text cut to the 5120 characters a notification keeps. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
