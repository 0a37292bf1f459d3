/*
 * Saves photos in a Room database, runs EventBuilder.rebuild and reads back with raw SQL the
 * events, photo-to-event links, the place estimated for a photo without GPS, and facts. Five
 * photos taken in Seoul at 23:30 on consecutive March days are expected to yield a home fact but
 * no event. Five June photos taken in Jeju, one of them without GPS, are expected to form a single
 * trip. Lang.choice is set to "en" so titles come out in English.
 */
package app.event

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.migration.MemoryMigration
import app.photo.PhotoEntity
import app.photos.PhotoSessionHelper
import com.telvoto.app.data.db.MemoryDatabase
import i18n.Lang
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBuilderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A file database named "memory.db" with MemoryMigration registered; it is closed after each
     * test.
     */
    private val db = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db").addMigrations(MemoryMigration).build()

    @After
    fun close() = db.close()

    /**
     * Times are read at UTC+9, so at(6, 1, 10) is 2024-06-01 10:00 there, which is 01:00 UTC.
     */
    private fun at(month: Int, day: Int, hour: Int, minute: Int = 0) =
        LocalDateTime.of(2024, month, day, hour, minute).toInstant(ZoneOffset.ofHours(9)).toEpochMilli()

    /**
     * The country "KR" is set only for photos with a latitude, and the label, city and region go
     * in as given.
     */
    private fun photo(id: Long, takenAt: Long, lat: Double?, lon: Double?, region: String?, city: String?, label: String?) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, takenAt, "exif",
            lat, lon, null, null, null, null, null, null, false, 2, label, city, region, if (lat != null) "KR" else null, 1,
            null, null, null, null, null, null, null, null, null, null)

    /**
     * Each row becomes its columns joined by "|", with nulls shown as "null", so a row reads like
     * "trip:10|Trip|...|5".
     */
    private fun query(sql: String): List<String> = db.openHelper.readableDatabase.query(sql).use { c ->
        buildList { while (c.moveToNext()) add((0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" }) }
    }

    @Test
    fun rebuildWritesEventsPlaceEstimatesAndFacts() = runBlocking {
        Lang.choice = "en"
        val seoul = arrayOf("서울특별시", "서울특별시 마포구", "서울특별시 마포구 합정동")
        val jeju = arrayOf("제주특별자치도", "제주특별자치도 제주시", "제주특별자치도 제주시 연동")
        val photos = (1..5).map { photo(it.toLong(), at(3, it, 23, 30), 37.5499, 126.9137, seoul[0], seoul[1], seoul[2]) } + listOf(
            photo(10, at(6, 1, 10), 33.4890, 126.4983, jeju[0], jeju[1], jeju[2]),
            // No GPS, between two Jeju photos taken at the same spot.
            photo(11, at(6, 1, 10, 30), null, null, null, null, null),
            photo(12, at(6, 1, 11), 33.4891, 126.4984, jeju[0], jeju[1], jeju[2]),
            photo(13, at(6, 2, 9), 33.4890, 126.4983, jeju[0], jeju[1], jeju[2]),
            photo(14, at(6, 2, 12), 33.4890, 126.4983, jeju[0], jeju[1], jeju[2]),
        )
        db.photoDao().upsertPhotos(photos)

        // The helper gets a function that returns null for any coordinates and an empty list.
        EventBuilder.rebuild(db, PhotoSessionHelper({ _: Double, _: Double -> null }, emptyList<Any>()))

        // Only one event exists; its key uses the first Jeju photo id, 10, and it holds all five
        // June photos.
        assertEquals(listOf("trip:10|Trip|Trip to 제주특별자치도 제주시 (Jun 2024)|5"), query("SELECT key, kind, title, photoCount FROM event"))
        assertEquals(listOf("10", "11", "12", "13", "14"), query("SELECT mediaId FROM photo_event ORDER BY mediaId"))
        // The photo without GPS is placed by the GPS photos around it and by its event.
        assertEquals(listOf("제주특별자치도 제주시|2"), query("SELECT estCity, estLevel FROM photo WHERE mediaId = 11"))
        val facts = query("SELECT subject, predicate, obj FROM fact ORDER BY subject, predicate")
        assertTrue(facts.toString(), "event:trip:10|eventType|EventType:Trip" in facts)
        assertTrue(facts.toString(), "photo:11|estimatedAt|place:KR/제주특별자치도/제주시" in facts)
        // The home fact carries the Seoul photos' coordinates.
        assertTrue(facts.toString(), "user:me|home|geo:37.5499,126.9137" in facts)
    }
}
