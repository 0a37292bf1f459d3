/*
 * Runs text-to-image similarity search for several queries against the engine's stored vectors.
 * Under the engine's mutex, it loads or reuses a text embedder and masks blocked or out-of-subset
 * media. It then scores each query by dot product and keeps the top hits through selectTopScores.
 * Results come back as one list per query, in input order, and a list is empty when its query is
 * blank or its embedding size doesn't match. Afterwards it schedules a delayed release of the
 * embedder.
 */
package app.search

import app.embed.EmbeddingModel
import app.embed.FaceUtils
import app.embed.TextEmbedder
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class PhotoSearchTask(
    private val engine: SearchEngine,
    private val queryTexts: List<String>,
    private val subset: Set<Long>?,
    private val maxResults: Int,
) {
    suspend fun search(): List<List<Pair<Long, Float>>> {
        // When the engine isn't ready or every query is blank, returns one empty list per query
        // without taking the lock.
        if (!engine.isReady || queryTexts.all { it.isBlank() }) return List(queryTexts.size) { emptyList() }
        return engine.mutex.withLock {
            val results = ArrayList<List<Pair<Long, Float>>>(queryTexts.size)
            // Cancels the earlier delayed release so the 90 s timer restarts from this search.
            engine.job?.cancel()
            // Reuses the cached embedder, or builds one from the model file and the vocabulary
            // asset and caches it on the engine.
            val embedder = engine.tokenizer ?: run { val f = engine.modelStore.fileFor(EmbeddingModel.SIGLIP_TEXT); val vocab = engine.context.assets.open("tokenizer/gemma_vocab.bin").use { FaceUtils.readVocabulary(it) }; TextEmbedder(f, vocab).also { engine.tokenizer = it } }
            engine.ensureLoaded()
            val excluded = engine.database.photoDao().blockedMediaIds().toHashSet()
            val dim = engine.dimension
            // Masked rows score NaN and are skipped by selectTopScores.
            val masked = BooleanArray(engine.count) { i -> val mid = engine.mediaIds[i]; mid in engine.blockedIds || mid in excluded || (subset != null && mid !in subset) }
            val sims = FloatArray(engine.count)
            for (queryText in queryTexts) {
                if (queryText.isBlank() || engine.count == 0) { results.add(emptyList()); continue }
                var q = embedder.embed(queryText)
                val n = sqrt(q.fold(0f) { acc, v -> acc + v * v })
                // Scales the query to unit length; a zero norm leaves it as is rather than
                // dividing by zero.
                if (!(n <= 0f)) q = FloatArray(q.size) { q[it] / n }
                if (q.size != dim) { results.add(emptyList()); continue }
                for (i in 0 until engine.count) {
                    sims[i] = if (masked[i]) Float.NaN else {
                        val off = i * dim; var dot = 0f
                        for (j in 0 until dim) dot += engine.vectors[off + j] * q[j]
                        // Scales the raw dot product down by 127, so a raw 63.5 scores 0.5.
                        dot / 127f
                    }
                }
                results += selectTopScores(engine.mediaIds, sims, engine.count, maxResults)
            }
            // Release the text embedder after 90 s without another search.
            engine.job = engine.scope.launch { delay(90_000); engine.mutex.withLock { engine.tokenizer?.close(); engine.tokenizer = null } }
            results
        }
    }
}
