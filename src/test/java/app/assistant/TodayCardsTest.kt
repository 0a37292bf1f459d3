/*
 * Seeds three photos and one set of cached weather, then checks that AssistantViewModel builds
 * three today cards in the order weather, place, season. Each photo fits exactly one card: photo 2
 * carries a snow concept, photo 1 lies near the cached weather cell, and photo 3 was taken 365
 * days ago and belongs to event e1.
 */
package app.assistant

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.telvoto.app.MemoryApp
import i18n.Lang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodayCardsTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun todayShowsASnowDayAMemoryNearHereAndOneFromThisTimeOfYear() {
        Lang.choice = "en"
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val sql = app.container.database.openHelper.writableDatabase
        // Near the stored weather cell, from a snow day, and from this day last year (in an event).
        for ((id, takenAt, lat) in listOf(Triple(1L, now - 200 * day, 37.61), Triple(2L, now - 100 * day, null), Triple(3L, now - 365 * day, null))) {
            sql.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, latitude, longitude, isScreenshot, stage, geoDone) " +
                    "VALUES (?, ?, 1, 4, 3, 1, ?, 'exif', ?, ?, 0, 2, 1)",
                arrayOf<Any?>(id, "content://media/external/images/media/$id", takenAt, lat, lat?.let { 127.01 }),
            )
        }
        sql.execSQL("INSERT INTO photo_concept (mediaId, conceptId, label, score) VALUES (2, 'snow', 'snow', 0.9)")
        sql.execSQL("INSERT INTO photo_event (mediaId, eventKey) VALUES (3, 'e1')")
        // Snow, fetched a minute ago for the cell around 37.6, 127.0.
        app.getSharedPreferences("weather", 0).edit().putLong("at", now - 60_000L)
            .putString("value", "-2|Snow|false").putString("cell", "37.6,127.0").apply()

        val vm = AssistantViewModel(app)
        // Up to 400 passes of 25 ms, about ten seconds, idling the main looper until three cards
        // exist.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.smartMemories.value.size == 3) break
            Thread.sleep(25)
        }
        // Photo 1 at 37.61, 127.01 falls in the cell 37.6,127.0 and gives the place card.
        assertEquals(listOf("weather" to 2L, "place" to 1L, "season" to 3L), vm.smartMemories.value.map { it.kind to it.photo.mediaId })
    }
}
