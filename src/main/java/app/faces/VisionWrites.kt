/*
 * Writes face, person, concept, embedding and photo-stage rows with hand-written SQL on Room
 * connections. Each PersonDao extension opens one write through performSuspending and runs its
 * statements with run, which binds arguments by their type. The inserts that return an id read it
 * with lastId on the same connection right after inserting. The FactDao extensions only forward to
 * that DAO's own methods.
 */
package app.faces

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.embed.Concept
import app.photo.FaceEntity
import app.photo.FactEntity
import app.photo.PersonEntity
import app.photo.PersonSuggestion
import app.photo.PhotoConceptEntity
import app.photo.PhotoEmbeddingEntity
import app.photo.PhotoEntity
import com.telvoto.app.data.db.FactDao
import com.telvoto.app.data.db.PersonDao

// The face, person, concept and fact writes PersonTagger makes, on the DAOs it is handed
// (PersonDao as its "location repository", FactDao as its "event store").

private suspend fun <T> PersonDao.write(body: (SQLiteConnection) -> T): T = performSuspending(db, false, true, body)

/**
 * Binds the arguments in order to 1-based placeholders: null as NULL, integers and booleans as
 * integers (true is 1), floats as doubles, byte arrays as blobs, and anything else as its toString
 * text. It steps once, so it suits statements that return no rows.
 */
private fun SQLiteConnection.run(sql: String, vararg args: Any?) {
    prepare(sql).use { st ->
        args.forEachIndexed { i, v ->
            when (v) {
                null -> st.bindNull(i + 1)
                is Long -> st.bindLong(i + 1, v)
                is Int -> st.bindLong(i + 1, v.toLong())
                is Float -> st.bindDouble(i + 1, v.toDouble())
                is Double -> st.bindDouble(i + 1, v)
                is Boolean -> st.bindLong(i + 1, if (v) 1L else 0L)
                is ByteArray -> st.bindBlob(i + 1, v)
                else -> st.bindText(i + 1, v.toString())
            }
        }
        st.step()
    }
}

/**
 * last_insert_rowid is per connection, so it has to run on the insert's own connection right after
 * the insert, as insertPerson and insertFace do.
 */
private fun SQLiteConnection.lastId(): Long = prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }

val PhotoEntity.id: Long get() = mediaId

val Concept.category: String get() = broader

suspend fun PersonDao.deleteConcepts(mediaId: Long) = write { c -> c.run("DELETE FROM photo_concept WHERE mediaId = ?", mediaId) }

suspend fun PersonDao.insertConcepts(rows: List<PhotoConceptEntity>) = write { c ->
    for (r in rows) {
        // With INSERT OR REPLACE, a row that hits a uniqueness constraint replaces the old row
        // instead of failing the whole batch.
        c.run("INSERT OR REPLACE INTO photo_concept (mediaId, conceptId, label, score) VALUES (?, ?, ?, ?)", r.mediaId, r.conceptId, r.label, r.score)
    }
}

suspend fun PersonDao.upsertEmbedding(row: PhotoEmbeddingEntity) = write { c ->
    c.run("INSERT OR REPLACE INTO photo_embedding (mediaId, vector) VALUES (?, ?)", row.mediaId, row.vector)
}

suspend fun PersonDao.deleteFaces(mediaId: Long) = write { c -> c.run("DELETE FROM face WHERE mediaId = ?", mediaId) }

/**
 * COUNT(*) gives 0 for a person with no faces.
 */
suspend fun PersonDao.countFaces(personId: Long): Int = write { c ->
    c.prepare("SELECT COUNT(*) FROM face WHERE personId = ?").use { st -> st.bindLong(1, personId); st.step(); st.getLong(0).toInt() }
}

suspend fun PersonDao.updateCentroid(centroid: ByteArray, personId: Long) = write { c ->
    c.run("UPDATE person SET centroid = ? WHERE id = ?", centroid, personId)
}

suspend fun PersonDao.insertPerson(p: PersonEntity): Long = write { c ->
    c.run(
        "INSERT INTO person (name, centroid, coverFaceId, hidden, createdAt, isMe, relation, birthday) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        p.name, p.centroid, p.coverFaceId, p.hidden, p.createdAt, p.isMe, p.relation, p.birthday,
    )
    // Returns the new person's rowid.
    c.lastId()
}

/**
 * With INSERT OR IGNORE, a row that hits a uniqueness constraint leaves the stored row, including
 * its rejected flag, untouched; new rows start with rejected 0.
 */
suspend fun PersonDao.insertSuggestion(s: PersonSuggestion) = write { c ->
    c.run("INSERT OR IGNORE INTO person_suggestion (a, b, similarity, rejected) VALUES (?, ?, ?, 0)", s.a, s.b, s.similarity)
}

suspend fun PersonDao.insertFace(f: FaceEntity): Long = write { c ->
    c.run(
        "INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        f.mediaId, f.x, f.y, f.w, f.h, f.score, f.embedding, f.personId,
    )
    c.lastId()
}

/** Puts the face under the person, and makes it the person's cover when there is none yet. */
suspend fun PersonDao.linkFaceToPerson(faceId: Long, personId: Long) = write { c ->
    c.run("UPDATE face SET personId = ? WHERE id = ?", personId, faceId)
    // Both updates run within the same write call.
    c.run("UPDATE person SET coverFaceId = ? WHERE id = ? AND coverFaceId IS NULL", faceId, personId)
}

/** Stage 2: faces and scenes analysed. */
suspend fun PersonDao.markProcessed(mediaId: Long) = write { c -> c.run("UPDATE photo SET stage = 2 WHERE mediaId = ?", mediaId) }

/**
 * saveBatch and insertList only rename FactDao's replaceFacts and insertAll.
 */
suspend fun FactDao.saveBatch(subject: String, predicate: String, facts: List<FactEntity>) = replaceFacts(subject, predicate, facts)

suspend fun FactDao.insertList(facts: List<FactEntity>) = insertAll(facts)

/** The settings' preferences: the consent store itself. */
val app.location.DeviceLocation.preferences: app.location.DeviceLocation get() = this

/** Faces are sorted into people while face recognition is consented to. */
val app.location.DeviceLocation.autoClusterPeople: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = state
