package app.island

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The notification log: island messages posted with log on, merged by title, newest first. It is
 * kept in prefs "notification_log" under "entries" as [{t, d, k, c, at}], read back at app start.
 */
object NotificationLog {
    @JvmStatic
    var prefs: SharedPreferences? = null

    @JvmField
    val entries = MutableStateFlow<List<NotificationEntry>>(emptyList())

    /** The same entries, under the name the app start uses. */
    @JvmStatic
    val state: MutableStateFlow<List<NotificationEntry>>
        get() = entries

    /** Bumped on every change of the log. */
    @JvmField
    val version = MutableStateFlow(0)

    fun persist() {
        val array = JSONArray()
        for (entry in entries.value) {
            array.put(
                JSONObject()
                    .put("t", entry.title)
                    .put("d", entry.detail ?: "")
                    .put("k", entry.kind.name)
                    .put("c", entry.count)
                    .put("at", entry.lastAt)
            )
        }
        prefs?.edit()?.putString("entries", array.toString())?.apply()
    }

    fun notifyChanged() {
        version.value = version.value + 1
    }

    fun sync() = notifyChanged()
}
