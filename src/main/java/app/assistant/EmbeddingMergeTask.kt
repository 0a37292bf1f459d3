package app.assistant

import app.embed.FaceUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EmbeddingMergeTask(val vm: AssistantViewModel, val face: Long, val other: Long) : suspend (CoroutineScope) -> Unit {
    /** The form RangeAction launches (the trailing continuation is unused). */
    constructor(vm: AssistantViewModel, face: Long, other: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(vm, face, other)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Merges [other] into [face], then stores the normalized sum of the face's embeddings.
     */
    suspend fun run() {
        vm.repository.mergeInto(face, other)
        val embeddings = vm.repository.getEmbeddingsForFace(face).map { blob -> FaceUtils.bytesToFloats(blob) }
        val merged = embeddings.firstOrNull()
        // With no embeddings after the merge, nothing is saved.
        if (merged == null) return
        val norm = merged.size
        val acc = FloatArray(norm)
        // Element-wise sum, e.g. [1,0] plus [0,1] gives [1,1].
        for (vec in embeddings) for (i in 0 until norm) acc[i] += vec[i]
        val nval = VectorMath.normalize(acc)
        vm.repository.saveEmbedding(face, FaceUtils.floatsToBytes(nval))
    }
}
