package app.vault2

import app.photo.PersonEntity
import com.telvoto.app.data.db.MemoryDatabase
import com.telvoto.app.data.db.PersonDao

/** A known person a new face resembles, with its cosine [score]; the family form's candidates. */
class PersonMatch(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val coverFaceId: Long?,
    @JvmField val score: Float,
)

fun FaceMatch(personId: Long, name: String?, coverFaceId: Long?, score: Float) = PersonMatch(personId, name, coverFaceId, score)

/** FaceMatchTask's result: the new face's embedding, its matches best first, or a note. */
typealias FaceMatchResult = FaceFeatures

fun FaceMatchResult(note: String?, embedding: FloatArray?, matches: List<PersonMatch>) = FaceFeatures(embedding, matches, note)

// The person DAO under the names the face enrolment uses.
internal fun MemoryDatabase.places(): PersonDao = personDao()

/** Everyone not hidden, with their centroid embedding. */
internal suspend fun PersonDao.loadPersonBriefs(): List<PersonEntity> = getVisiblePersons()

/** Inserts a new person and returns its id. */
internal suspend fun PersonDao.saveEmbedding(person: PersonEntity): Long = insertPerson(person)

internal val PersonEntity.embedding: ByteArray get() = centroid
