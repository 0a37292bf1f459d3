package com.telvoto.app.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import ai.agent.DatabaseQueries
import app.dao.QueryTask
import app.db.query.DatabaseQuery
import app.db.query.DbQuery
import app.event.EventPhotoRow
import app.geo.RowMapper
import app.memory.graph.CityRow
import app.memory.graph.ConceptRow
import app.memory.graph.EventConceptRow
import app.memory.graph.EventPersonRow
import app.memory.graph.EventRow
import app.memory.graph.KeyUri
import app.memory.graph.PersonCityRow
import app.memory.graph.PersonPair
import app.memory.graph.PersonRow
import app.adapters.EntityAdapter
import app.binders.BindAction
import app.photo.ConceptLink
import app.photo.EstimateRow
import app.photo.EventDao as EventWrites
import app.photo.EventCard
import app.photo.EventEntity
import app.photo.FaceEntity
import app.photo.FaceLink
import app.photo.FactEntity
import app.photo.GridPhoto
import app.photo.GroupSummary
import app.photo.HighEstimate
import app.photo.KeyAi
import app.photo.KeyTitle
import app.photo.LabelCount
import app.photo.LibraryQueries
import app.photo.LibraryStats
import app.photo.LocationDecisionEntity
import app.photo.MediaStamp
import app.photo.NamedCount
import app.photo.PersonEntity
import app.photo.PersonIdUpdate
import app.photo.PersonProfile
import app.photo.PersonSummary
import app.photo.PersonSuggestion
import app.photo.PhotoConceptEntity
import app.photo.PhotoEmbeddingEntity
import app.photo.PhotoPerson
import app.photo.PhotoSql
import app.photo.DeleteByIdContinuation
import app.photo.LocationRepository
import app.photo.PhotoDao as PhotoDaoBody
import app.photo.ResetAllContinuation
import app.photo.UpdateRangeContinuation
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import app.photo.PhotoGroupEntity
import app.photo.PhotoPlaceUpdate
import app.photo.PhotoSqlAction
import app.photo.QueryCallable
import app.photo.QueryRunner
import app.photo.ReviewPhoto
import app.photo.SharpnessUpdateAction
import app.photo.SubjectObj
import app.photo.SuggestionView
import app.photo.TimeRange
import kotlinx.coroutines.flow.Flow

/*
 * The DAOs of MemoryDatabase in the form Room generates them: each method runs one query body of
 * the tree (LibraryQueries, DatabaseQueries, ...) on a connection through performSuspending, or as
 * a Flow through createFlow over the tables the query reads. Where the tree holds no SQL for a
 * call (inserts and a few reads), it is written here with parameters.
 */

@Suppress("UNCHECKED_CAST")
private suspend fun <T> RoomDatabase.read(body: (SQLiteConnection) -> Any?): T =
    performSuspending(this, true, false, body) as T

private suspend fun RoomDatabase.write(body: (SQLiteConnection) -> Any?) {
    performSuspending(this, false, true, body)
}

private suspend fun RoomDatabase.insertForId(body: (SQLiteConnection) -> Long): Long = performSuspending(this, false, true, body)

@Suppress("UNCHECKED_CAST")
private fun <T> RoomDatabase.observe(tables: Array<String>, body: (SQLiteConnection) -> Any?): Flow<T> =
    createFlow(this, false, tables, body) as Flow<T>

/** Runs [sql] with [args] bound in order and maps each row with [row]. */
private fun <T> rows(sql: String, vararg args: Any?, row: (SQLiteStatement) -> T): (SQLiteConnection) -> List<T> = { c ->
    c.prepare(sql).use { st ->
        bindAll(st, args)
        buildList { while (st.step()) add(row(st)) }
    }
}

/** Runs the one-number query [sql] with [args] bound in order. */
private fun count(sql: String, vararg args: Any?): (SQLiteConnection) -> Int = { c ->
    c.prepare(sql).use { st ->
        bindAll(st, args)
        if (st.step()) st.getLong(0).toInt() else 0
    }
}

/** Runs the statement [sql] with [args] bound in order. */
private fun exec(sql: String, vararg args: Any?): (SQLiteConnection) -> Unit = { c ->
    c.prepare(sql).use { st ->
        bindAll(st, args)
        st.step()
    }
}

private fun bindAll(st: SQLiteStatement, args: Array<out Any?>) {
    args.forEachIndexed { i, v ->
        when (v) {
            null -> st.bindNull(i + 1)
            is Long -> st.bindLong(i + 1, v)
            is Int -> st.bindLong(i + 1, v.toLong())
            is Boolean -> st.bindBoolean(i + 1, v)
            is Double -> st.bindDouble(i + 1, v)
            is Float -> st.bindDouble(i + 1, v.toDouble())
            is ByteArray -> st.bindBlob(i + 1, v)
            else -> st.bindText(i + 1, v.toString())
        }
    }
}

/** Runs the statement [sql] once per item with the values [values] gives. */
private fun <T> insertEach(sql: String, items: List<T>, values: (T) -> Array<Any?>): (SQLiteConnection) -> Unit = { c ->
    c.prepare(sql).use { st ->
        for (item in items) {
            st.reset()
            st.clearBindings()
            bindAll(st, values(item))
            st.step()
        }
    }
}

private fun photoRows(sql: String, vararg args: Long) = PhotoSql.rowsIn(sql, args.toList())

/** Photo rows, raw queries, estimates and the event build's reads (MemoryDatabase.photoDao). */
open class PhotoDao(val db: RoomDatabase) {
    /** The tree's photo DAO body: place estimates, events and links, locations, photos by ids. */
    private val body = PhotoDaoBody(db)

    fun observeStats(): Flow<LibraryStats> = db.observe(arrayOf("photo"), LibraryQueries(5))

    /** Photos per month, newest month first, as (yyyy-MM, count). */
    fun observeMonthSummary(): Flow<List<LabelCount>> = db.observe(arrayOf("photo"), rows(
        "SELECT strftime('%Y-%m', takenAt / 1000, 'unixepoch', 'localtime') AS label, COUNT(*) AS n FROM photo GROUP BY label ORDER BY label DESC",
    ) { LabelCount(if (it.isNull(0)) null else it.getText(0), it.getLong(1).toInt()) })

    fun observeNewest(): Flow<List<GridPhoto>> = db.observe(arrayOf("photo"), LibraryQueries(8))

    /** Every photo, newest first, without the non-best members of similar-photo groups. */
    fun observeAll(): Flow<List<GridPhoto>> = db.observe(arrayOf("photo", "photo_group"), LibraryQueries(10))

    /** Analysed photos of this month-day ("MM-dd") from years before [year], newest first. */
    fun observeOnThisDay(monthDay: String, year: Int): Flow<List<PhotoEntity>> =
        db.observe(arrayOf("photo", "photo_concept"), DbQuery(monthDay, year, 4))

    fun observeWithPlace(): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo"),
        photoRows("SELECT * FROM photo WHERE placeCity IS NOT NULL ORDER BY takenAt DESC"))

    fun observeWithoutPlace(): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo"),
        photoRows("SELECT * FROM photo WHERE placeCity IS NULL ORDER BY takenAt DESC"))

    /** Inserts photos, updating rows whose mediaId is already stored. */
    suspend fun upsertPhotos(photos: List<PhotoEntity>) = db.write { c -> PHOTO_UPSERT.upsert(c, photos) }

    suspend fun getMediaStamps(): List<MediaStamp> = db.read(LibraryQueries(0))
    suspend fun getGeocodeQueue(): List<PhotoEntity> = db.read(LibraryQueries(1))
    suspend fun getTopCameras(): List<NamedCount> = db.read(LibraryQueries(2))
    suspend fun getTopCities(): List<NamedCount> = db.read(LibraryQueries(3))
    suspend fun getCities(): List<String> = body.getCities()
    suspend fun getTopFolders(): List<NamedCount> = db.read(LibraryQueries(6))
    suspend fun getTopConcepts(): List<NamedCount> = db.read(LibraryQueries(21))
    suspend fun countIndexed(): Int = db.read(LibraryQueries(18))
    suspend fun countAnalyzed(): Int = db.read(LibraryQueries(22))

    /** Photos indexed but not yet analysed (stage 1). */
    suspend fun countUnanalyzed(): Int = db.read(LibraryQueries(15))

    /** Up to 20 analysed photos still without a sharpness value. */
    suspend fun getSharpnessBatch(): List<PhotoEntity> = db.read(LibraryQueries(11))

    suspend fun updateSharpness(mediaId: Long, sharpness: Double, brightness: Double) =
        db.write(SharpnessUpdateAction(sharpness, brightness, mediaId))

    suspend fun updatePlace(mediaId: Long, placeLabel: String?, placeCity: String?, placeRegion: String?, countryCode: String?) =
        db.write(PhotoPlaceUpdate(placeLabel, placeCity, placeRegion, countryCode, mediaId))

    suspend fun getPhotosByMediaIds(mediaIds: List<Long>): List<PhotoEntity> = body.getPhotosByMediaIds(mediaIds)

    /** Up to three cover photos of the event: best of group, no screenshot or document, most faces, sharpest. */
    fun getPhotosForEvent(key: String): Flow<List<PhotoEntity>> =
        db.observe(arrayOf("photo", "photo_event", "photo_group", "photo_concept", "face"), PhotoSqlAction(key, 0))

    /** Ids of photos hidden behind the best shot of their group. */
    suspend fun blockedMediaIds(): List<Long> = db.read(DatabaseQueries(25))

    suspend fun getFaceLinks(): List<FaceLink> = db.read(DatabaseQueries(13))
    suspend fun getEventTitles(): List<KeyTitle> = db.read(DatabaseQueries(14))
    suspend fun getEstimates(): List<HighEstimate> = body.getEstimates()
    suspend fun getEventAnnotations(): List<KeyAi> = db.read(DatabaseQueries(16))
    suspend fun getLocationDecisions(): List<LocationDecisionEntity> = db.read(DatabaseQueries(17))

    /** Saves each photo's confirmed or rejected place, replacing an earlier decision. */
    suspend fun updateLabels(decisions: List<LocationDecisionEntity>) = db.write { c ->
        for (d in decisions) exec("INSERT OR REPLACE INTO location_decision (mediaId, label, city, lat, lon, decision, decidedAt) VALUES (?, ?, ?, ?, ?, ?, ?)",
            d.mediaId, d.label, d.city, d.lat, d.lon, d.decision, d.decidedAt)(c)
    }
    suspend fun getPhotos(): List<PhotoEntity> = db.read(DatabaseQueries(18))
    suspend fun clearEstimates() = db.write(DatabaseQueries(19))
    suspend fun getPhotoLabels(): List<ConceptLink> = db.read(DatabaseQueries(22))
    suspend fun countReview(): Int = db.read(DatabaseQueries(26))
    suspend fun getReviewPhotos(): List<ReviewPhoto> = db.read(DatabaseQueries(27))

    /** Up to 200 photos not indexed yet (stage 0), newest first. */
    suspend fun getNewPhotos(): List<PhotoEntity> = db.read(DatabaseQueries(99))

    /** Makes a confirmed location the photo's place; region is the city's first word. */
    suspend fun updateLocation(mediaId: Long, label: String, city: String, region: String) = body.updateLocation(mediaId, label, city, region)

    /** Replaces all events and their photo links in one transaction. */
    suspend fun replaceEvents(events: List<EventEntity>, links: List<PhotoEventEntity>) =
        body.updateBatch(ArrayList(events), ArrayList(links))

    /**
     * Clears the estimate columns of [cleared] in batches of 500 ids, then writes each estimate,
     * in one transaction.
     */
    suspend fun saveEstimates(estimates: List<EstimateRow>, cleared: List<Long>) =
        body.updatePlaces(ArrayList(estimates), ArrayList(cleared))

    suspend fun mediaIds(query: SupportSQLiteQuery): List<Long> = raw(query, 1)
    suspend fun loadMediaById(query: SupportSQLiteQuery): List<Long> = raw(query, 1)
    suspend fun countRows(query: SupportSQLiteQuery): List<LabelCount> = raw(query, 3)
    suspend fun loadMediaByPath(query: SupportSQLiteQuery): List<LabelCount> = raw(query, 3)
    suspend fun count(query: SupportSQLiteQuery): Int = raw(query, 4)
    suspend fun loadCount(query: SupportSQLiteQuery): Int = raw(query, 4)
    suspend fun loadTimeRange(query: SupportSQLiteQuery): TimeRange = raw(query, 0)
    suspend fun rawQuery(query: SupportSQLiteQuery): List<PhotoEntity> = raw(query, 2)
    suspend fun loadPhotoRows(query: SupportSQLiteQuery): List<PhotoEntity> = raw(query, 2)

    /** Photo rows of a raw query, re-run when photo changes. */
    fun observeRaw(query: SupportSQLiteQuery): Flow<List<PhotoEntity>> {
        val raw = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        return db.observe(arrayOf("photo"), QueryCallable(raw.sql, raw, 2))
    }

    private suspend fun <T> raw(query: SupportSQLiteQuery, kind: Int): T {
        val raw = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        return db.read(QueryCallable(raw.sql, raw, kind))
    }
}

/** Events, their photos and people (MemoryDatabase.eventDao). */
open class EventDao(val db: RoomDatabase) {
    fun observeEventCount(): Flow<Int> = db.observe(arrayOf("event"), DatabaseQueries(8))

    /** Every event card, latest end first. */
    fun observeEvents(): Flow<List<EventCard>> =
        db.observe(arrayOf("event", "photo", "photo_event", "photo_concept"), DatabaseQueries(11))

    /** The 12 latest event cards. */
    suspend fun getRecentCards(): List<EventCard> = db.read(DatabaseQueries(24))

    suspend fun getEventByKey(key: String): EventEntity? = db.read(DatabaseQuery(key, 23))

    /** Up to four names of the visible named people of the event, most faces first. */
    suspend fun getPersonNames(key: String): List<String> = db.read(DatabaseQuery(key, 24))

    /** The event's card with its cover, if the event exists. */
    fun observeCard(key: String): Flow<EventCard?> =
        db.observe(arrayOf("event", "photo", "photo_event", "photo_concept"), DatabaseQuery(key, 25))

    /** The event's photos, oldest first. */
    fun observePhotos(key: String): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo", "photo_event"), DatabaseQuery(key, 26))

    /** Every photo of the event with its faces, group, sensitivity and analysis state. */
    suspend fun getPhotoRows(key: String): List<EventPhotoRow> = db.read(PhotoSqlAction(key, 1))

    /** The visible people on the event's photos. */
    fun observePeople(key: String): Flow<List<PersonSummary>> =
        db.observe(arrayOf("person", "face", "photo_event"), DatabaseQuery(key, 27))

    /** Cards (without cover) of the events holding the photo. */
    fun observeForPhoto(mediaId: Long): Flow<List<EventCard>> = db.observe(arrayOf("event", "photo_event"), QueryTask(5, mediaId))

    /** Up to two scene labels seen on at least [minCount] photos of the event. */
    suspend fun getTopSceneLabels(eventKey: String, minCount: Int): List<String> = db.read(DbQuery(eventKey, minCount, 3))

    suspend fun countAiTyped(): Int = db.read(DatabaseQueries(12))

    /** The latest event without an AI type, if any. */
    suspend fun nextUntitledKey(): String? = db.read<List<String?>>(DatabaseQueries(23)).firstOrNull()

    /** Clears every AI title, summary, type and text. */
    suspend fun clearAiTitles() = db.write(DatabaseQueries(9))

    /** Clears AI texts that call a non-birthday event a birthday. */
    suspend fun clearWrongBirthdays() = db.write(DatabaseQueries(10))

    suspend fun updateAiTitle(title: String?, summary: String?, aiType: String?, aiText: String?, key: String) =
        db.write(exec("UPDATE event SET aiTitle = ?, aiSummary = ?, aiType = ?, aiText = ? WHERE key = ?", title, summary, aiType, aiText, key))

    /** Sets or, with null, clears the user's title. */
    suspend fun updateUserTitle(key: String, title: String?) = db.write(EventWrites.setUserTitle(key, title))

    suspend fun photosByIds(mediaIds: List<Long>): List<PhotoEntity> {
        val sql = StringBuilder("SELECT * FROM photo WHERE mediaId IN (")
        appendPlaceholders(sql, mediaIds.size)
        return db.read(PhotoSql.rowsIn(sql.append(")").toString(), mediaIds))
    }

    /** Events whose title, AI title or place contains [query], latest end first. */
    fun observeMatching(query: String): Flow<List<EventEntity>> = db.observe(arrayOf("event"), rows(
        "SELECT * FROM event WHERE COALESCE(userTitle, aiTitle, title) LIKE ? OR title LIKE ? OR placeLabel LIKE ? ORDER BY endAt DESC",
        "%$query%", "%$query%", "%$query%", row = ::readEvent))

    /** Events with a photo of the person named [name], latest end first. */
    fun observeWithPerson(name: String): Flow<List<EventEntity>> = db.observe(arrayOf("event", "photo_event", "face", "person"), rows(
        "SELECT * FROM event WHERE key IN (SELECT pe.eventKey FROM photo_event pe JOIN face f ON f.mediaId = pe.mediaId JOIN person p ON p.id = f.personId WHERE p.name = ?) ORDER BY endAt DESC",
        name, row = ::readEvent))

    /** Photos in no event (screenshots aside), newest first. */
    fun observeLoosePhotos(): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo", "photo_event"),
        photoRows("SELECT * FROM photo WHERE isScreenshot = 0 AND mediaId NOT IN (SELECT mediaId FROM photo_event) ORDER BY takenAt DESC"))

    fun observeLoosePhotoCount(): Flow<Int> = db.observe(arrayOf("photo", "photo_event"),
        count("SELECT COUNT(*) FROM photo WHERE isScreenshot = 0 AND mediaId NOT IN (SELECT mediaId FROM photo_event)"))

    /** Replaces the similar-photo groups in one transaction. */
    suspend fun replacePhotoGroups(groups: List<PhotoGroupEntity>) {
        performInTransactionSuspending(db) {
            db.write { c ->
                LibraryQueries(12).invoke(c)
                PHOTO_GROUP_INSERT.insert(c, groups)
            }
        }
    }
}

/** People, faces, suggestions and concepts (MemoryDatabase.personDao). */
open class PersonDao(val db: RoomDatabase) {
    /** The tree's person DAO body: visible people, set "me", merge, reset. */
    private val body = LocationRepository(db)

    /** Person insert adapters: plain, and replacing a row with the same id. */
    val insertAdapter: EntityInsertAdapter<PersonEntity> get() = PERSON_INSERT
    val replaceAdapter: EntityInsertAdapter<PersonEntity> = PersonInsert(true)

    /** Visible people. */
    fun observeAll(): Flow<List<PersonEntity>> = body.observePersons()

    /** Visible people with faces, me first, then by photo count. */
    fun observePeople(): Flow<List<PersonSummary>> = db.observe(arrayOf("person", "face"), LibraryQueries(16))
    fun observePersonCount(): Flow<Int> = db.observe(arrayOf("person", "face"), LibraryQueries(17))
    fun observeSuggestions(): Flow<List<SuggestionView>> = db.observe(arrayOf("person_suggestion", "person"), LibraryQueries(19))
    fun observeConcepts(): Flow<List<NamedCount>> = db.observe(arrayOf("photo_concept"), LibraryQueries(21))

    /** Photos waiting for face analysis (stage 1) and done (stage 2). */
    fun observeFacePending(): Flow<Int> = db.observe(arrayOf("photo"), LibraryQueries(15))
    fun observeFaceDone(): Flow<Int> = db.observe(arrayOf("photo"), LibraryQueries(22))

    suspend fun getProfiles(): List<PersonProfile> = db.read(LibraryQueries(23))
    suspend fun getVisiblePersons(): List<PersonEntity> = body.getAll()

    suspend fun getPhoto(mediaId: Long): PhotoEntity? = db.read(QueryTask(6, mediaId))

    /** Face embeddings of the person. */
    suspend fun getEmbeddingsForFace(personId: Long): List<ByteArray> = db.read(QueryTask(7, personId))

    /** Drops the merge suggestions that name the person. */
    suspend fun deleteSuggestionsFor(personId: Long) = db.write(QueryTask(8, personId))

    /** Marks the photo analysed (stage 2). */
    suspend fun markAnalyzed(mediaId: Long) = db.write(QueryTask(9, mediaId))
    suspend fun markProcessed(mediaId: Long) = markAnalyzed(mediaId)
    suspend fun deleteFaces(mediaId: Long) = db.write(QueryTask(10, mediaId))
    suspend fun deleteConcepts(mediaId: Long) = db.write(QueryTask(11, mediaId))
    suspend fun countFaces(personId: Long): Int = db.read(QueryTask(12, personId))

    suspend fun insertConcepts(concepts: List<PhotoConceptEntity>) = db.write(insertEach(
        "INSERT OR REPLACE INTO `photo_concept` (`mediaId`,`conceptId`,`label`,`score`) VALUES (?,?,?,?)",
        concepts) { arrayOf(it.mediaId, it.conceptId, it.label, it.score) })

    suspend fun upsertEmbedding(embedding: PhotoEmbeddingEntity) = db.write(exec(
        "INSERT OR REPLACE INTO `photo_embedding` (`mediaId`,`vector`) VALUES (?,?)", embedding.mediaId, embedding.vector))

    /** Inserts the person and returns its new id. */
    suspend fun insertPerson(person: PersonEntity): Long = db.insertForId { c -> PERSON_INSERT.insertAndReturnId(c, person) }

    /** Inserts the face and returns its new id. */
    suspend fun insertFace(face: FaceEntity): Long = db.insertForId { c -> FACE_INSERT.insertAndReturnId(c, face) }

    /** Stores a merge suggestion; a pair already stored is kept. */
    suspend fun insertSuggestion(suggestion: PersonSuggestion) = db.write(exec(
        "INSERT OR IGNORE INTO `person_suggestion` (`a`,`b`,`similarity`,`rejected`) VALUES (?,?,?,0)",
        suggestion.a, suggestion.b, suggestion.similarity))

    suspend fun updateCentroid(centroid: ByteArray, personId: Long) =
        db.write(exec("UPDATE person SET centroid = ? WHERE id = ?", centroid, personId))

    /** Stores [centroid] as the person's embedding. */
    suspend fun saveEmbedding(personId: Long, centroid: ByteArray) = updateCentroid(centroid, personId)

    /** Puts the face under the person, and makes it the person's cover when there is none yet. */
    suspend fun linkFaceToPerson(faceId: Long, personId: Long) {
        performInTransactionSuspending(db) {
            db.write(exec("UPDATE face SET personId = ? WHERE id = ?", personId, faceId))
            db.write(PersonIdUpdate.setCoverFaceIfMissing(faceId, personId))
        }
    }

    /** Photos of the person, newest first. */
    fun observePhotosOf(personId: Long): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo", "face"), QueryTask(13, personId))
    suspend fun getPerson(personId: Long): PersonEntity? = db.read(QueryTask(14, personId))

    /** Visible people on the photo, one row per face. */
    fun observePeopleOn(mediaId: Long): Flow<List<PhotoPerson>> = db.observe(arrayOf("person", "face"), QueryTask(15, mediaId))

    /** Concepts of the photo, best score first. */
    fun observeConceptsOf(mediaId: Long): Flow<List<PhotoConceptEntity>> = db.observe(arrayOf("photo_concept"), QueryTask(16, mediaId))
    suspend fun hide(personId: Long) = db.write(QueryTask(17, personId))

    /** Makes the person "me", clearing the flag on everyone else first. */
    suspend fun setMe(personId: Long) = performInTransactionSuspending(db, DeleteByIdContinuation(body, personId))

    suspend fun deletePerson(personId: Long) = db.write(QueryTask(-1, personId))

    suspend fun clearSuggestions() = db.write(LibraryQueries(13))
    suspend fun clearMe() = db.write(LibraryQueries(14))
    suspend fun rejectSuggestion(a: Long, b: Long) = db.write(PersonIdUpdate.rejectSuggestion(a, b))

    /** Merges person [from] into [to]: its faces move over, then its suggestions and row go. */
    suspend fun mergeInto(to: Long, from: Long) = performInTransactionSuspending(db) { UpdateRangeContinuation(body, to, from)() }

    /** Deletes every person and face and sets analysed photos back to stage 1. */
    suspend fun resetFaceData() = performInTransactionSuspending(db) { ResetAllContinuation(body)() }

    /** Removes weak birthday_cake concepts and birthday_party ones without a cake. */
    suspend fun cleanBirthdayConcepts() {
        db.write(LibraryQueries(25))
        db.write(LibraryQueries(26))
    }
}

/** Knowledge facts (MemoryDatabase.factDao / tagDao). */
open class FactDao(val db: RoomDatabase) {
    suspend fun <R> withTransaction(block: suspend () -> R): R = performInTransactionSuspending(db, block)

    /** Deletes the facts of [subject] and [predicate]. */
    suspend fun deleteWhere(subject: String, predicate: String) = db.write(EventWrites.deleteFact(subject, predicate))

    /** Inserts facts; a triple already stored is kept. */
    suspend fun insert(facts: List<FactEntity>) = db.write { c -> FACT_INSERT.insert(c, facts) }

    suspend fun insertAll(facts: List<FactEntity>) = insert(facts)

    suspend fun getAll(): List<FactEntity> = db.read(rows("SELECT * FROM fact ORDER BY id", row = ::readFact))

    /** Replaces the facts of [subject] and [predicate] in one transaction. */
    suspend fun replaceFacts(subject: String, predicate: String, facts: List<FactEntity>) = withTransaction {
        deleteWhere(subject, predicate)
        insert(facts)
    }

    suspend fun deleteByPredicate(predicate: String) = db.write(DatabaseQuery(predicate, 28))

    /** (photo:<id>, place) facts. */
    suspend fun getPhotoPlaces(): List<SubjectObj> = db.read(DatabaseQueries(28))
}

/** Similar-photo groups (MemoryDatabase.photoGroupDao). */
open class PhotoGroupDao(val db: RoomDatabase) {
    fun observeGroups(): Flow<List<GroupSummary>> = db.observe(arrayOf("photo_group", "photo"), LibraryQueries(9))

    /** Photos of groups, best first within each group. */
    fun observeGrouped(): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo_group", "photo"), photoRows(
        "SELECT p.* FROM photo p JOIN photo_group g ON g.mediaId = p.mediaId ORDER BY g.groupKey, g.isBest DESC, p.takenAt DESC"))

    /** Photos in no group, newest first. */
    fun observeUngrouped(): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo_group", "photo"), photoRows(
        "SELECT * FROM photo WHERE mediaId NOT IN (SELECT mediaId FROM photo_group) ORDER BY takenAt DESC"))

    suspend fun clearGroups() = db.write(LibraryQueries(12))

    /** Photos of the group, best first, then by time. */
    fun observeGroup(groupKey: String): Flow<List<PhotoEntity>> = db.observe(arrayOf("photo_group", "photo"), DatabaseQuery(groupKey, -1))
}

/** Memory-graph aggregates (MemoryDatabase.photoConceptDao). */
open class GraphDao(val db: RoomDatabase) {
    suspend fun conceptCovers(): List<KeyUri> = db.read(RowMapper(1))
    suspend fun cityRollup(): List<CityRow> = db.read(RowMapper(2))
    suspend fun eventParticipants(): List<EventPersonRow> = db.read(RowMapper(3))
    suspend fun events(): List<EventRow> = db.read(RowMapper(4))
    suspend fun cityCovers(): List<KeyUri> = db.read(RowMapper(5))
    suspend fun eventConcepts(): List<EventConceptRow> = db.read(RowMapper(6))
    suspend fun people(): List<PersonRow> = db.read(RowMapper(7))
    suspend fun topConcepts(): List<ConceptRow> = db.read(RowMapper(8))
    suspend fun personPlaces(): List<PersonCityRow> = db.read(RowMapper(9))
    suspend fun personPairs(): List<PersonPair> = db.read(RowMapper(10))

    /** (event key, cover photo uri) of the given events. */
    suspend fun eventCovers(keys: List<String>): List<KeyUri> {
        val sql = StringBuilder("SELECT e.key, p.uri FROM event e LEFT JOIN photo p ON p.mediaId = e.coverMediaId WHERE e.key IN (")
        appendPlaceholders(sql, keys.size)
        return db.read(PhotoSql.keyUris(sql.append(")").toString(), keys))
    }
}

private fun readFact(st: SQLiteStatement) = FactEntity(
    id = st.getLong(0), subject = st.getText(1), predicate = st.getText(2), obj = st.getText(3), confidence = st.getDouble(4),
    source = st.getText(5), ruleId = if (st.isNull(6)) null else st.getText(6), createdAt = st.getLong(7),
)

private fun readEvent(st: SQLiteStatement): EventEntity {
    fun text(name: String) = getColumnIndexOrThrow(st, name).let { if (st.isNull(it)) null else st.getText(it) }
    fun long(name: String) = st.getLong(getColumnIndexOrThrow(st, name))
    return EventEntity(
        key = text("key")!!, kind = text("kind")!!, title = text("title")!!, userTitle = text("userTitle"),
        aiTitle = text("aiTitle"), aiSummary = text("aiSummary"), aiType = text("aiType"), aiText = text("aiText"),
        reason = text("reason")!!, rule = text("rule")!!, startAt = long("startAt"), endAt = long("endAt"),
        placeLabel = text("placeLabel"), photoCount = long("photoCount").toInt(), personCount = long("personCount").toInt(),
        coverMediaId = long("coverMediaId"),
    )
}

/** The person insert adapter; [replace] replaces a row with the same id. */
private class PersonInsert(val replace: Boolean) : EntityInsertAdapter<PersonEntity>() {
    override fun createQuery() =
        "INSERT ${if (replace) "OR REPLACE " else ""}INTO `person` (`id`,`name`,`centroid`,`coverFaceId`,`hidden`,`createdAt`,`isMe`,`relation`,`birthday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PersonEntity) = with(entity) {
        bindAll(statement, arrayOf(id, name, centroid, coverFaceId, hidden, createdAt, isMe, relation, birthday))
    }
}

private val PERSON_INSERT: EntityInsertAdapter<PersonEntity> = PersonInsert(false)

private val FACE_INSERT = object : EntityInsertAdapter<FaceEntity>() {
    override fun createQuery() =
        "INSERT INTO `face` (`id`,`mediaId`,`x`,`y`,`w`,`h`,`score`,`embedding`,`personId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: FaceEntity) = with(entity) {
        bindAll(statement, arrayOf(0L, mediaId, x, y, w, h, score, embedding, personId))
    }
}

private val PHOTO_UPSERT = EntityAdapter(BindAction(11), QueryRunner(1), 29)

private val PHOTO_GROUP_INSERT = object : EntityInsertAdapter<PhotoGroupEntity>() {
    override fun createQuery() = "INSERT OR REPLACE INTO `photo_group` (`mediaId`,`groupKey`,`kind`,`isBest`) VALUES (?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: PhotoGroupEntity) =
        bindAll(statement, arrayOf(entity.mediaId, entity.groupKey, entity.kind, entity.isBest))
}

private val FACT_INSERT = object : EntityInsertAdapter<FactEntity>() {
    override fun createQuery() =
        "INSERT OR IGNORE INTO `fact` (`id`,`subject`,`predicate`,`obj`,`confidence`,`source`,`ruleId`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: FactEntity) = with(entity) {
        bindAll(statement, arrayOf(id, subject, predicate, obj, confidence, source, ruleId, createdAt))
    }
}
