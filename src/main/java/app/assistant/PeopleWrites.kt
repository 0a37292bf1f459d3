package app.assistant

import androidx.room.util.performSuspending
import app.embed.FaceUtils
import app.photo.toBytes
import app.photo.toFloats
import com.telvoto.app.data.db.EventDao
import com.telvoto.app.data.db.PersonDao
import work.WorkQuery

// The people screens' writes under the names their tasks call.

/** The person and face DAO, as the merge and hide tasks name it. */
val AssistantViewModel.repository: PersonDao get() = personDao

/** The person DAO, as the rename task names it. */
val AssistantViewModel.labelDao: PersonDao get() = personDao

/** Renames person [id]; null clears the name. */
suspend fun PersonDao.rename(name: String?, id: Long) {
    performSuspending(db, false, true, WorkQuery(name, id, 1))
}

/** Sets or clears (null) the relation of person [id]. */
suspend fun PersonDao.setRelation(id: Long, relation: String?) {
    performSuspending(db, false, true, WorkQuery(relation, id, 2))
}

/** Removes person [id] from the people lists and the graph ("Not a person · Hide"). */
suspend fun PersonDao.remove(id: Long) = hide(id)

/** The "No, not the same person" answer to the suggestion pair ([a], [b]). */
suspend fun EventDao.reindexPersonIdsRange(a: Long, b: Long) {
    performSuspending(db, false, true, app.photo.PersonIdUpdate.rejectSuggestion(a, b))
}

/** After a person write: the people snapshot, which reads each table once, is read again. */
fun AssistantViewModel.loadLibrarySize() {
    groupRefresh.value = !groupRefresh.value
}

/** updateRange, as the hide task calls it: the same reload. */
fun AssistantViewModel.updateRange() = loadLibrarySize()

fun FaceUtils.bytesToFloats(blob: ByteArray): FloatArray = blob.toFloats()
fun FaceUtils.floatsToBytes(vector: FloatArray): ByteArray = vector.toBytes()

/** L2 normalisation under the name the merge task uses. */
object VectorMath {
    fun normalize(vector: FloatArray): FloatArray = FaceUtils.normalize(vector)
}
