/*
 * Checks that IslandQueue.enqueue feeds NotificationLog. Logged messages merge by title, keeping a
 * count and the latest detail, and the newest title comes first. The list is saved as JSON in
 * SharedPreferences. No queue loop runs here, so the entries are read right after the enqueue
 * calls.
 */
package app.island

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationLogTest {
    @Test
    fun loggedMessagesMergeByTitleNewestFirstAndArePersisted() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("notification_log", Context.MODE_PRIVATE)
        // Points the log at Robolectric's prefs and empties it so only this test's messages count.
        NotificationLog.prefs = prefs
        NotificationLog.entries.value = emptyList()

        IslandQueue.enqueue(IslandMessage("Organizing photos", "1 / 10", MessageLevel.Working))
        IslandQueue.enqueue(IslandMessage("Models ready", null, MessageLevel.Done))
        // The same title and detail again within 10 s is dropped; a new detail passes and merges.
        IslandQueue.enqueue(IslandMessage("Models ready", null, MessageLevel.Done))
        IslandQueue.enqueue(IslandMessage("Organizing photos", "5 / 10", MessageLevel.Working))
        // log = false keeps this message out of the entries.
        IslandQueue.enqueue(IslandMessage("Not logged", null, MessageLevel.Info, log = false))

        val entries = NotificationLog.entries.value
        // "Organizing photos" comes first because its second message came after "Models ready".
        assertEquals(listOf("Organizing photos", "Models ready"), entries.map { it.title })
        assertEquals(2, entries[0].count)
        assertEquals("5 / 10", entries[0].detail)
        // The stored array keeps the same order, with "t" for the title and "c" for the count.
        val stored = JSONArray(prefs.getString("entries", "[]"))
        assertEquals(2, stored.length())
        assertEquals("Organizing photos", stored.getJSONObject(0).getString("t"))
        assertEquals(2, stored.getJSONObject(0).getInt("c"))
    }
}
