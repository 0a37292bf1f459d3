package app.search

import android.app.Application
import android.content.Context
import app.embed.EmbeddingModel
import app.embed.TextEmbedder
import app.photo.toFloats
import app.storage.TaggedHolder
import com.telvoto.app.data.db.MemoryDatabase
import java.io.File
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

/**
 * Search by meaning: the SigLIP text model embeds the question, which is scored against every
 * stored photo embedding (photo_embedding, kept here as int8 rows of unit vectors x 127).
 * [PhotoSearchTask] does the scoring; the text model is released after 90 s without a search.
 */
class SearchEngine(app: Application, val database: MemoryDatabase) {
    val context: Context = app
    val mutex = Mutex()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var job: Job? = null
    var tokenizer: TextEmbedder? = null
    val modelStore = TaggedHolder(File(app.filesDir, "models"), 21)

    var dimension = 0
    var count = 0
    var mediaIds = LongArray(0)
    var vectors = ByteArray(0)
    /** Photos kept out of the results, as of the last load. */
    var blockedIds: Set<Long> = emptySet()

    /** The text model is in place. */
    val isReady: Boolean get() = modelStore.fileFor(EmbeddingModel.SIGLIP_TEXT).isFile

    /** The text model is in place and some photo has an embedding. */
    fun isAvailable(): Boolean = isReady && runCatching {
        database.openHelper.readableDatabase.query("SELECT EXISTS(SELECT 1 FROM photo_embedding)").use { it.moveToFirst() && it.getInt(0) == 1 }
    }.getOrDefault(false)

    /** Photo ids with scores above the adaptive threshold, best first, at most [cap]. */
    suspend fun search(text: String, subset: Set<Long>?, cap: Int): List<Pair<Long, Float>> =
        PhotoSearchTask(this, listOf(text), subset, cap).search()[0]

    /** (Re)loads the photo embeddings when their number changed since the last load. */
    suspend fun ensureLoaded() {
        val db = database.openHelper.readableDatabase
        val n = db.query("SELECT COUNT(*) FROM photo_embedding").use { if (it.moveToFirst()) it.getInt(0) else 0 }
        if (n == count && mediaIds.size == n && n > 0) return
        val ids = ArrayList<Long>(n)
        var rows = ByteArray(0)
        var dim = 0
        db.query("SELECT mediaId, vector FROM photo_embedding ORDER BY mediaId").use { cur ->
            while (cur.moveToNext()) {
                val v = cur.getBlob(1).toFloats()
                if (dim == 0) { dim = v.size; rows = ByteArray(n * dim) }
                if (v.size != dim || ids.size >= n) continue
                val norm = sqrt(v.fold(0f) { a, x -> a + x * x }).takeIf { it > 0f } ?: 1f
                val base = ids.size * dim
                for (j in 0 until dim) rows[base + j] = (v[j] / norm * 127f).roundToInt().coerceIn(-127, 127).toByte()
                ids += cur.getLong(0)
            }
        }
        blockedIds = database.photoDao().blockedMediaIds().toHashSet()
        mediaIds = ids.toLongArray()
        vectors = rows
        dimension = dim
        count = ids.size
    }
}
