/*
 * Runs the Room DAOs of MemoryDatabase against an on-disk database under Robolectric and checks
 * what their queries, writes and transactions return. Most tests first load the four-photo table
 * from library(). They then seed further rows either through DAO calls or through raw SQL via
 * sql(), which skips DAO logic. Results are read back through suspend calls or by taking the first
 * emission of a Flow. JUnit creates a new class instance for each test, so each test builds its
 * own database object, and close() releases it afterwards.
 */
package com.telvoto.app.data.db

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.memory.graph.PersonPair
import app.migration.MemoryMigration
import androidx.room.util.performInTransactionSuspending
import app.photo.DeleteByIdContinuation
import androidx.room.coroutines.createFlow
import app.photo.EstimateRow
import app.photo.MediaDataUtils
import app.query.DatabaseQuery
import app.photo.EventDaoTransaction
import app.photo.PhotoEmbeddingEntity
import app.photo.PhotoConceptEntity
import app.photo.PersonSuggestion
import app.photo.FaceEntity
import app.photo.PersonEntity
import app.photo.EventEntity
import app.photo.FactEntity
import app.photo.GridPhoto
import app.photo.LabelCount
import app.photo.NamedCount
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import app.photo.PhotoGroupEntity
import app.photo.deleteMedia
import app.photo.toBytes
import app.photo.toFloats
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies a plain Application, so ApplicationProvider returns a context with a files
 * directory and shared preferences; the deletion test checks both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoTest {
    /**
     * Context for building the database and for the face-crop files and note preferences that
     * deleteMedia touches.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The field initialiser runs once per test instance. Every instance opens the same file name
     * with MemoryMigration registered.
     */
    private val db: MemoryDatabase = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db")
        .addMigrations(MemoryMigration).build()

    /**
     * Runs after every test, including one that failed midway, so no connection is left open.
     */
    @After
    fun close() = db.close()

    /**
     * Executes the statements in order on the writable connection with no bound arguments, so
     * callers write literal values inline.
     */
    private fun sql(vararg statements: String) = statements.forEach { db.openHelper.writableDatabase.execSQL(it) }

    private fun photo(id: Long, takenAt: Long, stage: Int = 1, city: String? = null, lat: Double? = null, model: String? = null, bucket: String? = "Camera", shot: Boolean = false) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", bucket, null, "image/jpeg", 100, 4, 3, 1, takenAt, "exif",
            lat, lat, null, model, null, null, null, null, shot, stage, null, city, null, null, 0,
            null, null, null, null, null, null, null, null, null, null)

    /**
     * Fixture: stages 0, 1, 2, 2 and takenAt 1000 to 4000. Seoul is on photos 2 and 3 and Busan on
     * 4, with lat on 2 and 3. Pixel is on 1 and 2 and iPhone on 4. Photo 3 is the only screenshot
     * and the only photo outside the Camera bucket.
     */
    private fun library() = runBlocking {
        db.photoDao().upsertPhotos(listOf(
            photo(1, 1000, stage = 0, model = "Pixel"),
            photo(2, 2000, stage = 1, city = "Seoul", lat = 37.5, model = "Pixel"),
            photo(3, 3000, stage = 2, city = "Seoul", lat = 37.5, shot = true, bucket = "Screenshots"),
            photo(4, 4000, stage = 2, city = "Busan", model = "iPhone"),
        ))
    }

    @Test
    fun countsTheLibrary() = runBlocking {
        library()
        val dao = db.photoDao()
        val stats = dao.observeStats().first()
        // From the fixture: 4 photos, 3 at stage 1 or above, 2 with lat (photos 2 and 3), and 1
        // screenshot (photo 3).
        assertEquals(listOf(4, 3, 2, 1), listOf(stats.total, stats.indexedCount, stats.withGps, stats.screenshots))
        assertEquals(1000L to 4000L, stats.firstTakenAt to stats.lastTakenAt)
        // With stages 0, 1, 2, 2, the first count matches the single stage-1 photo, the second the
        // three at stage 1 or above, and the third the two at stage 2.
        assertEquals(listOf(1, 3, 2), listOf(dao.countUnanalyzed(), dao.countIndexed(), dao.countAnalyzed()))
        // An upsert of a stored id updates it: the stage count follows.
        dao.upsertPhotos(listOf(photo(1, 1000, stage = 2)))
        // Photo 1 moves from stage 0 to 2, so the stage-2 count rises from 2 to 3.
        assertEquals(3, db.personDao().observeFaceDone().first())
    }

    @Test
    fun listsTopNames() = runBlocking {
        library()
        val dao = db.photoDao()
        // Photo 3 has no model and is absent. The counts come out largest first.
        assertEquals(listOf(NamedCount("Pixel", 2), NamedCount("iPhone", 1)), dao.getTopCameras())
        assertEquals(listOf(NamedCount("Seoul", 2), NamedCount("Busan", 1)), dao.getTopCities())
        // Photos 1, 2 and 4 keep the default Camera bucket, so it leads with 3.
        assertEquals(NamedCount("Camera", 3), dao.getTopFolders().first())
        // Columns in order: media id, concept id, label, score.
        sql("INSERT INTO photo_concept VALUES (2, 'dog', 'Dog', 0.9), (4, 'dog', 'Dog', 0.5), (4, 'cat', 'Cat', 0.4)")
        // Rows are counted per label whatever the score: Dog on photos 2 and 4, Cat on photo 4.
        assertEquals(listOf(NamedCount("Dog", 2), NamedCount("Cat", 1)), dao.getTopConcepts())
    }

    @Test
    fun queriesPhotoListsNewestFirstWithoutNonBestGroupMembers() = runBlocking {
        library()
        // Photos 3 and 2 form one burst group, with 3 as best and 2 as the non-best member.
        db.eventDao().replacePhotoGroups(listOf(PhotoGroupEntity(3, "burst:3", "burst", true), PhotoGroupEntity(2, "burst:3", "burst", false)))
        // The non-best member 2 is hidden and the rest come newest first.
        assertEquals(listOf(4L, 3L, 1L), db.photoDao().observeAll().first().map(GridPhoto::mediaId))
        // observeNewest ignores groups and returns all four photos.
        assertEquals(listOf(4L, 3L, 2L, 1L), db.photoDao().observeNewest().first().map(GridPhoto::mediaId))
        // The unknown id 9 is simply absent. Order isn't asserted, hence the set.
        assertEquals(setOf(2L, 4L), db.photoDao().getPhotosByMediaIds(listOf(2, 4, 9)).map { it.mediaId }.toSet())
        assertEquals(listOf(2L), db.photoDao().blockedMediaIds())
        // Recent photos for the lab index: newest first, no screenshots, up to the limit.
        @Suppress("UNCHECKED_CAST")
        val recent = createFlow(db, false, arrayOf("photo"), DatabaseQuery(2, 2)).first() as List<PhotoEntity>
        // With screenshot 3 skipped, the two newest are 4 and 2.
        assertEquals(listOf(4L, 2L), recent.map { it.mediaId })
    }

    @Test
    fun writesAndReadsEvents() = runBlocking {
        library()
        val event = EventEntity("e1", "Trip", "Seoul trip", null, null, null, null, null, "r", "R1", 2000, 3000, "Seoul", 2, 0, 3)
        // Links photos 2 and 3 to event e1.
        db.photoDao().replaceEvents(listOf(event), listOf(PhotoEventEntity(2, "e1"), PhotoEventEntity(3, "e1")))
        db.eventDao().updateUserTitle("e1", "Our trip")
        // single() also asserts there is exactly one event card.
        val card = db.eventDao().observeEvents().first().single()
        // The cover skips the screenshot (3) and falls back to another photo of the event.
        assertEquals(listOf("e1", "Our trip", "content://media/2"), listOf(card.key, card.userTitle, card.coverUri))
        assertEquals(1, db.eventDao().observeEventCount().first())
        assertEquals("Our trip", db.eventDao().getEventByKey("e1")!!.userTitle)
        // Unlike the cover, this list still includes screenshot 3.
        assertEquals(listOf(2L, 3L), db.eventDao().observePhotos("e1").first().map { it.mediaId })
        assertEquals(listOf("e1"), db.eventDao().observeForPhoto(3).first().map { it.key })
        // Cover candidates skip the screenshot.
        assertEquals(listOf(2L), db.photoDao().getPhotosForEvent("e1").first().map { it.mediaId })
        // Photo 3, the screenshot, is the row flagged sensitive. Sorting by id makes the check
        // independent of the query order.
        assertEquals(listOf(false, true), db.eventDao().getPhotoRows("e1").sortedBy { it.id }.map { it.sensitive })
        // Photos linked to no event, newest first: 4 (4000), then 1 (1000).
        assertEquals(listOf(4L, 1L), db.eventDao().observeLoosePhotos().first().map { it.mediaId })
        // Passing null clears the user title.
        db.eventDao().updateUserTitle("e1", null)
        assertNull(db.eventDao().observeEvents().first().single().userTitle)
        // Replacing drops the old event and its links.
        db.photoDao().replaceEvents(emptyList(), emptyList())
        assertEquals(0, db.eventDao().observeEventCount().first())
    }

    @Test
    fun readsPeopleAndSuggestions() = runBlocking {
        library()
        // Person 2 is unnamed and marked as me, and person 3 is hidden. Faces put person 1 on
        // photos 2 and 4, and persons 2 and 3 on photo 4. The suggestions pair 1 with 2 and 1 with
        // hidden 3.
        sql("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (1, 'Ann', x'00', 0, 0, 0), (2, NULL, x'00', 0, 0, 1), (3, 'Hid', x'00', 1, 0, 0)",
            "INSERT INTO face (id, mediaId, x, y, w, h, score, embedding, personId) VALUES (10, 2, 0, 0, 1, 1, 0.9, x'00', 1), (11, 4, 0, 0, 1, 1, 0.9, x'00', 1), (12, 4, 0, 0, 1, 1, 0.9, x'00', 2), (13, 4, 0, 0, 1, 1, 0.9, x'00', 3)",
            "INSERT INTO person_suggestion VALUES (1, 2, 0.8, 0), (1, 3, 0.9, 0)")
        val people = db.personDao().observePeople().first()
        // Me first, hidden people left out.
        assertEquals(listOf(2L, 1L), people.map { it.id })
        // Ann has faces on photos 2 and 4, giving 2.
        assertEquals(2, people[1].photoCount)
        // Hidden person 3 is not counted.
        assertEquals(2, db.personDao().observePersonCount().first())
        // The pair with hidden person 3 is dropped even though its score, 0.9, is higher.
        assertEquals(listOf(1L to 2L), db.personDao().observeSuggestions().first().map { it.a to it.b })
        // Photo 4 (4000) comes before photo 2 (2000).
        assertEquals(listOf(4L, 2L), db.personDao().observePhotosOf(1).first().map { it.mediaId })
        // Hidden person 3's face on photo 4 is left out. Unnamed person 2 appears with a null
        // name.
        assertEquals(listOf("Ann", null), db.personDao().observePeopleOn(4).first().map { it.name })
        db.personDao().setMe(1)
        // After setMe(1), Ann sorts ahead of person 2.
        assertEquals(listOf(1L, 2L), db.personDao().observePeople().first().map { it.id })
        db.personDao().rejectSuggestion(1, 2)
        // Rejecting the only visible suggestion empties the list.
        assertEquals(0, db.personDao().observeSuggestions().first().size)
        db.personDao().mergeInto(1, 2)
        // Only person 1 remains visible, so person 2 was folded into 1.
        assertEquals(listOf(1L), db.personDao().observePeople().first().map { it.id })
        // Person 1 now owns faces 10 and 11 plus person 2's face 12. Face 13 still belongs to
        // hidden person 3.
        assertEquals(3, db.personDao().getEmbeddingsForFace(1).size)
        db.personDao().hide(1)
        // Hiding the last visible person brings the count to 0.
        assertEquals(0, db.personDao().observePersonCount().first())
    }

    @Test
    fun resetsFaceData() = runBlocking {
        library()
        sql("INSERT INTO person (id, centroid, hidden, createdAt) VALUES (1, x'00', 0, 0)",
            "INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (4, 0, 0, 1, 1, 0.9, x'00', 1)")
        db.personDao().resetFaceData()
        assertEquals(0, db.personDao().observePersonCount().first())
        // Analysed photos go back to stage 1.
        assertEquals(listOf(0, 3), listOf(db.photoDao().countAnalyzed(), db.photoDao().countUnanalyzed()))
    }

    @Test
    fun storesPlacesAndEstimates() = runBlocking {
        library()
        val dao = db.photoDao()
        // Photos 2 and 3 have coordinates and are queued. Order isn't asserted, hence sorted().
        assertEquals(listOf(2L, 3L), dao.getGeocodeQueue().map { it.mediaId }.sorted())
        dao.updatePlace(2, "Jongno", "Seoul", "Seoul", "KR")
        // Once photo 2 has a place, only photo 3 is still queued.
        assertEquals(listOf(3L), dao.getGeocodeQueue().map { it.mediaId })
        // The second argument lists ids whose estimates are cleared; an empty list clears none.
        dao.saveEstimates(listOf(EstimateRow(4, "Haeundae", "Busan", 35.1, 129.1, 0.9, 2, "time")), emptyList())
        assertEquals(listOf(4L to "Busan"), dao.getEstimates().map { it.id to it.city })
        // Clearing id 4 with no new rows removes its estimate.
        dao.saveEstimates(emptyList(), listOf(4))
        assertEquals(0, dao.getEstimates().size)
    }

    @Test
    fun clearsEstimatesOfManyPhotosInBatchesBeforeWritingNewOnes() = runBlocking {
        library()
        val dao = db.photoDao()
        dao.saveEstimates(listOf(EstimateRow(4, "Haeundae", "Busan", null, null, 0.9, 2, "time"), EstimateRow(2, "Jongno", "Seoul", null, null, 0.8, 2, "time")), emptyList())
        // 1,201 ids: photo 4 sits in the third batch; photo 2 is cleared and estimated again.
        dao.saveEstimates(listOf(EstimateRow(2, "Myeongdong", "Seoul", null, null, 0.7, 2, "time")), listOf(2L) + (1000L until 2199L) + 4L)
        // Photo 4's old estimate is gone. Photo 2 holds only the new row with confidence 0.7, so
        // clearing happened before writing.
        assertEquals(listOf(Triple(2L, "Seoul", 0.7)), dao.getEstimates().map { Triple(it.id, it.city, it.confidence) })
    }

    @Test
    fun storesFactsAndConcepts() = runBlocking {
        val facts = db.factDao()
        // The first two facts are identical, yet one place comes back below.
        facts.insertAll(listOf(FactEntity(subject = "photo:1", predicate = "takenAt", obj = "Seoul", source = "user"),
            FactEntity(subject = "photo:1", predicate = "takenAt", obj = "Seoul", source = "user"),
            FactEntity(subject = "photo:1", predicate = "depicts", obj = "dog", source = "model")))
        assertEquals(listOf("photo:1" to "Seoul"), facts.getPhotoPlaces().map { it.subject to it.obj })
        // All takenAt facts of photo:1 are swapped for the given list.
        facts.replaceFacts("photo:1", "takenAt", listOf(FactEntity(subject = "photo:1", predicate = "takenAt", obj = "Busan", source = "user")))
        assertEquals(listOf("Busan"), facts.getPhotoPlaces().map { it.obj })
        db.tagDao().deleteByPredicate("depicts")
        // Only the replaced takenAt fact is left after the depicts fact is removed.
        assertEquals(1L, db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM fact").use { it.moveToFirst(); it.getLong(0) })
        // Photo 1's cake row scores 0.05. Photo 2 carries both concepts.
        sql("INSERT INTO photo_concept VALUES (1, 'birthday_cake', 'cake', 0.05), (2, 'birthday_cake', 'cake', 0.5), (2, 'birthday_party', 'party', 0.5), (3, 'birthday_party', 'party', 0.5)")
        db.personDao().cleanBirthdayConcepts()
        // Of four rows, one per label remains. Sorting by name keeps the check independent of
        // count order.
        assertEquals(listOf(NamedCount("cake", 1), NamedCount("party", 1)), db.photoDao().getTopConcepts().sortedBy { it.name })
    }

    @Test
    fun replacesGroups() = runBlocking {
        library()
        // A two-member group with photo 4 as best.
        db.eventDao().replacePhotoGroups(listOf(PhotoGroupEntity(1, "duplicate:1", "duplicate", false), PhotoGroupEntity(4, "duplicate:1", "duplicate", true)))
        val group = db.photoGroupDao().observeGroups().first().single()
        assertEquals(listOf("duplicate:1", 2, 4L), listOf(group.groupKey, group.count, group.bestId))
        // An empty list removes every group.
        db.eventDao().replacePhotoGroups(emptyList())
        assertEquals(0, db.photoGroupDao().observeGroups().first().size)
    }

    @Test
    fun deletesPhotosWithTheirRowsFilesAndNotes() = runBlocking {
        library()
        // Photo 2 is the only member of e1, so deleting it leaves no event.
        db.photoDao().replaceEvents(listOf(EventEntity("e1", "Trip", "t", null, null, null, null, null, "r", "R1", 0, 1, null, 1, 0, 2)), listOf(PhotoEventEntity(2, "e1")))
        sql("INSERT INTO face (id, mediaId, x, y, w, h, score, embedding) VALUES (7, 2, 0, 0, 1, 1, 0.9, x'00')")
        // The crop is named after face id 7 in the seeded row.
        val crop = File(app.filesDir, "faces/7.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        // commit() writes synchronously, so both notes exist before deletion starts.
        app.getSharedPreferences("ai_notes", 0).edit().putString("photo:2", "note").putString("photo:4", "keep").commit()
        withContext(Dispatchers.IO) { deleteMedia(app, db, arrayListOf(2L)) }
        // Photo 2 is gone and the rest stay newest first.
        assertEquals(listOf(4L, 3L, 1L), db.photoDao().observeNewest().first().map(GridPhoto::mediaId))
        assertEquals(0, db.eventDao().observeEventCount().first())
        assertFalse(crop.exists())
        // Only the deleted photo's note is removed. Photo 4's note stays.
        assertEquals(listOf(null, "keep"), listOf("photo:2", "photo:4").map { app.getSharedPreferences("ai_notes", 0).getString(it, null) })
    }

    @Test
    fun encodesEmbeddingsLittleEndian() {
        val floats = floatArrayOf(1f, -0.5f, 3.25f)
        val bytes = floats.toBytes()
        // 1f is 0x3F800000 in IEEE 754. Little-endian order puts 0x00, 0x00, 0x80, 0x3F first.
        assertArrayEquals(byteArrayOf(0, 0, 0x80.toByte(), 0x3f), bytes.copyOf(4))
        // The decode is exact, hence delta 0.
        assertArrayEquals(floats, bytes.toFloats(), 0f)
        assertArrayEquals(floats, MediaDataUtils.fromBytes(MediaDataUtils.floatsToBytes(floats)), 0f)
    }

    @Test
    fun runsRawQueries() = runBlocking {
        library()
        val dao = db.photoDao()
        // Each raw query is shaped to its method's return type. Arguments are bound to the ?
        // placeholders.
        assertEquals(listOf(2L, 3L), dao.mediaIds(SimpleSQLiteQuery("SELECT mediaId FROM photo WHERE placeCity = ? ORDER BY mediaId", arrayOf<Any?>("Seoul"))))
        // The columns are aliased label and n to fill LabelCount. Seoul comes first by count.
        assertEquals(listOf(LabelCount("Seoul", 2), LabelCount("Busan", 1)), dao.loadMediaByPath(SimpleSQLiteQuery("SELECT placeCity AS label, COUNT(*) AS n FROM photo WHERE placeCity IS NOT NULL GROUP BY placeCity ORDER BY n DESC")))
        assertEquals(2, dao.count(SimpleSQLiteQuery("SELECT COUNT(*) FROM photo WHERE stage = ?", arrayOf<Any?>(2))))
        // Aliases minAt and maxAt fill the range row.
        val range = dao.loadTimeRange(SimpleSQLiteQuery("SELECT MIN(takenAt) AS minAt, MAX(takenAt) AS maxAt FROM photo"))
        assertEquals(1000L to 4000L, range.minAt to range.maxAt)
        assertEquals(listOf("content://media/4"), dao.rawQuery(SimpleSQLiteQuery("SELECT mediaId, uri, takenAtSource FROM photo WHERE mediaId = 4")).map { it.uri })
        // observeRaw returns full photo rows, so the query selects every column.
        assertEquals(listOf(3L), dao.observeRaw(SimpleSQLiteQuery("SELECT * FROM photo WHERE isScreenshot = 1")).first().map { it.mediaId })
    }

    @Test
    fun aggregatesTheMemoryGraph() = runBlocking {
        library()
        db.photoDao().replaceEvents(listOf(EventEntity("e1", "Trip", "t", null, null, null, null, null, "r", "R1", 2000, 4000, "Seoul", 2, 2, 4)),
            listOf(PhotoEventEntity(2, "e1"), PhotoEventEntity(4, "e1")))
        // Ann is me and appears on photos 2 and 4. Bo is on photo 4. Beach is on both photos.
        sql("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (1, 'Ann', x'00', 0, 0, 1), (2, 'Bo', x'00', 0, 0, 0)",
            "INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (2, 0, 0, 1, 1, 1, x'00', 1), (4, 0, 0, 1, 1, 1, x'00', 1), (4, 0, 0, 1, 1, 1, x'00', 2)",
            "INSERT INTO photo_concept VALUES (2, 'beach', 'Beach', 0.9), (4, 'beach', 'Beach', 0.7)")
        val graph = db.photoConceptDao()
        val ann = graph.people().single { it.id == 1L }
        // firstAt is the earlier of photos 2 (2000) and 4 (4000).
        assertEquals(listOf(true, 2, 2000L), listOf(ann.isMe, ann.photos, ann.firstAt))
        // Ann and Bo share one photo, number 4.
        assertEquals(listOf(PersonPair(1, 2, 1)), graph.personPairs())
        assertEquals(listOf("e1" to "content://media/4"), graph.eventCovers(listOf("e1")).map { it.k to it.uri })
        // Beach is on both event photos, giving 2.
        assertEquals(2, graph.eventConcepts().single().n)
        assertEquals("Beach", graph.topConcepts().single().label)
        // Cities come from the photos: Seoul from 2 and 3, Busan from 4.
        assertEquals(setOf("Seoul", "Busan"), graph.cityRollup().map { it.city }.toSet())
    }

    @Test
    fun storesVisionResults() = runBlocking {
        library()
        val people = db.personDao()
        // The returned row id is used for the links below.
        val ann = people.insertPerson(PersonEntity(centroid = byteArrayOf(1)))
        val bo = people.insertPerson(PersonEntity(centroid = byteArrayOf(2)))
        // The face starts with no person and is linked on the next line.
        val face = people.insertFace(FaceEntity(2, 0f, 0f, 1f, 1f, 0.9f, byteArrayOf(3), null))
        people.linkFaceToPerson(face, ann)
        people.insertSuggestion(PersonSuggestion(ann, bo, 0.7f))
        people.insertConcepts(listOf(PhotoConceptEntity(2, "dog", "Dog", 0.8f)))
        people.upsertEmbedding(PhotoEmbeddingEntity(2, floatArrayOf(0.5f).toBytes()))
        // Bytes come before the person id.
        people.updateCentroid(byteArrayOf(9), ann)
        people.markProcessed(2)
        val stored = people.getPerson(ann)!!
        // Linking made the face Ann's cover, and the centroid holds the single byte written by
        // updateCentroid.
        assertEquals(listOf<Any?>(face, 9.toByte()), listOf(stored.coverFaceId, stored.centroid.single()))
        assertEquals(listOf("dog"), people.observeConceptsOf(2).first().map { it.conceptId })
        assertEquals(1, people.countFaces(ann))
        assertEquals(listOf(ann to bo), people.observeSuggestions().first().map { it.a to it.b })
        // markProcessed(2) moves photo 2 to stage 2, joining photos 3 and 4.
        assertEquals(3, db.photoDao().countAnalyzed())
    }

    @Test
    fun marksMeAndWithdrawsFaceDataInTransactions() = runBlocking {
        library()
        sql("INSERT INTO person (id, centroid, hidden, createdAt, isMe) VALUES (1, x'00', 0, 0, 1), (2, x'00', 0, 0, 0)",
            "INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (2, 0, 0, 1, 1, 1, x'00', 1), (4, 0, 0, 1, 1, 1, x'00', 2)")
        // Person 1 starts as me. The transaction with 2 leaves person 2 as me and person 1 not.
        performInTransactionSuspending(db, DeleteByIdContinuation(db.eventDao(), 2))
        assertEquals(listOf(false, true), listOf(1L, 2L).map { db.personDao().getPerson(it)!!.isMe })
        performInTransactionSuspending(db, EventDaoTransaction(db.eventDao()))
        // After the second transaction person 1 is gone and person 2 has no faces.
        assertEquals(listOf(null, 0), listOf(db.personDao().getPerson(1), db.personDao().countFaces(2)))
    }
}
