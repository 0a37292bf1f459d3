package app.island

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The notification log (NotificationLog) under the names the settings actions use: state is its
 * entries, start() writes them to prefs and finish() tells the screens that read them.
 */
object IslandSession {
    @JvmField
    val state: MutableStateFlow<List<NotificationEntry>> = NotificationLog.entries

    @JvmStatic
    fun start() = NotificationLog.persist()

    @JvmStatic
    fun finish() = NotificationLog.notifyChanged()
}
