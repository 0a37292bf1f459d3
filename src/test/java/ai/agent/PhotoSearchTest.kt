/*
 * Runs PhotoSearch over a Room database of photos with Korean place names. The query parser knows
 * no people or places, and the last lambda answers false on every call. One test checks a count
 * question's year and event filtering, its ordering, top places, event and full reply text. The
 * other checks when a final syllable is stripped as a particle.
 */
package ai.agent

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.migration.MemoryMigration
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import app.search.PhotoQueryParser
import app.search.SearchEngine
import com.telvoto.app.data.db.MemoryDatabase
import i18n.Lang
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoSearchTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db").addMigrations(MemoryMigration).build()

    @After
    fun close() = db.close()

    /**
     * One hour after local midnight on the given day of May, so the value falls inside that day in
     * the system zone.
     */
    private fun at(year: Int, day: Int) = LocalDate.of(year, 5, day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000

    /**
     * Every PhotoEntity argument except id, uri, name, time and city is fixed; the city fills two
     * positions.
     */
    private fun photo(id: Long, takenAt: Long, city: String?) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, takenAt, "exif",
            null, null, null, null, null, null, null, null, false, 2, city, city, null, null, 1,
            null, null, null, null, null, null, null, null, null, null)

    @Test
    fun countQuestionFiltersByYearAndEventKindAndAnswersWithoutAModel() = runBlocking {
        Lang.choice = "ko"
        // Photos 1 to 3 fall in 2023 and photo 4 in 2022. Only photos 1 and 2 carry 제주시, so the
        // top places below count it as 2, and photo 3 adds no place.
        db.photoDao().upsertPhotos(listOf(photo(1, at(2023, 1), "제주시"), photo(2, at(2023, 2), "제주시"), photo(3, at(2023, 3), null), photo(4, at(2022, 1), "서울")))
        db.photoDao().replaceEvents(
            listOf(EventEntity("trip:1", "Trip", "제주 여행", null, null, null, null, null, "", "R3", at(2023, 1), at(2023, 3), "제주시", 3, 0, 1)),
            listOf(1L, 2L, 3L).map { PhotoEventEntity(it, "trip:1") },
        )
        // With the final lambda false and the reply text asserted in full, the answer here is
        // built without a model.
        val search = PhotoSearch(db, SearchEngine(app, db), { q -> PhotoQueryParser(emptyList(), emptyList(), null).parse(q) }, { false })

        val reply = search.search("2023년 여행 사진 몇 장이야?")

        assertEquals(QuestionType.Count, reply.facts.intent)
        assertEquals(3, reply.total)
        // Newest first: photo 3 has the latest day of the three.
        assertEquals(listOf(3L, 2L, 1L), reply.photos.map { it.mediaId })
        assertEquals(listOf("제주시" to 2), reply.facts.topPlaces)
        assertEquals("제주 여행", reply.events.single().title)
        assertEquals("2023 · 여행 사진은 모두 3장이에요. 관련 이벤트: ‘제주 여행’.", reply.text)
    }

    @Test
    fun aWordsOwnLastSyllableIsNoParticle() = runBlocking {
        // 아이 and 하은 end in syllables that 이 and 은 can't follow as particles, so the words stay
        // whole; 바다를 loses its particle.
        db.photoDao().upsertPhotos(listOf(photo(1, at(2023, 1), "아이파크"), photo(2, at(2023, 2), "아산"), photo(3, at(2023, 3), "하은동"), photo(4, at(2023, 4), "하남")))
        val search = PhotoSearch(db, SearchEngine(app, db), { q -> PhotoQueryParser(emptyList(), emptyList(), null).parse(q) }, { false })

        // Only 아이파크 matches. If 이 were stripped as a particle, the remaining 아 would also match
        // 아산.
        assertEquals(listOf(1L), search.search("아이 보여줘").photos.map { it.mediaId })
        // Kept whole, 하은 matches only 하은동; stripping 은 would leave 하, which also matches 하남.
        assertEquals(listOf(3L), search.search("하은").photos.map { it.mediaId })
        assertEquals("바다", QueryNormalizer.normalizeQuery("바다를 보여줘"))
    }
}
