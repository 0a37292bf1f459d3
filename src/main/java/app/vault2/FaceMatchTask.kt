/*
 * Turns a photo into a face embedding and ranks stored people by how close their embeddings are.
 * It checks that both the YUNET and SFACE models are downloaded. It then detects faces with YUNET,
 * embeds the largest face with SFACE, and scores every stored person brief. A missing model or a
 * missing face returns a result with no embedding and a user note. Success returns the embedding,
 * for later saving, along with up to six matches.
 */
package app.vault2

import android.app.Application
import android.graphics.Bitmap
import app.memory.TextQuality
import app.embed.EmbeddingModel
import app.embed.FaceDetector
import app.embed.FaceEmbedder
import app.models.ModelStore
import app.storage.file
import app.photo.MediaDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.math.sqrt

// Find the known people this face most resembles. Compared with cosine
// similarity over the embeddings.
internal class FaceMatchTask(
    private val viewModel: FamilyViewModel,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> FaceMatchResult {

/**
 * This is the minimum cosine score a stored person needs in order to be listed.
 */
private val MATCH_THRESHOLD = 0.313f
    override suspend fun invoke(scope: CoroutineScope): FaceMatchResult {
        val appCtx = viewModel.getApplication<Application>()
        val models = ModelStore(appCtx)
        if (!models.isDownloaded(EmbeddingModel.YUNET) || !models.isDownloaded(EmbeddingModel.SFACE)) {
            return FaceMatchResult(
                embedding = null,
                matches = emptyList(),
                note = TextQuality.pick(
                    "얼굴 분석 모델을 먼저 받아 주세요",
                    "Download the face analysis models first",
                ),
            )
        }
        // Detect the biggest face in the frame.
        val detector = FaceDetector(models.file(EmbeddingModel.YUNET))
        // The largest face is chosen by box area. Boxes of 40x50 and 60x60 give 2000 and 3600, so
        // the second is used. The use call closes the detector after detection.
        val main = detector.use { it.detect(bitmap) }.maxByOrNull { it.width * it.height }
        if (main == null) {
            return FaceMatchResult(
                embedding = null,
                matches = emptyList(),
                note = TextQuality.pick(
                    "얼굴을 찾지 못했어요. 얼굴이 크게 나오게 다시 찍어 주세요",
                    "No face found. Try again with the face larger in the frame",
                ),
            )
        }
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        // getPixels copies the bitmap into the array row by row, with a stride of width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val embedder = FaceEmbedder(models.file(EmbeddingModel.SFACE))
        val embedding = embedder.use { it.embed(pixels, width, height, main).second }
        val repository = viewModel.container.database.places()
        val people = repository.loadPersonBriefs()
        val matches = people.map { person ->
            val stored = MediaDataUtils.fromBytes(person.embedding)
            // Cosine similarity between the new embedding and the stored one.
            var dot = 0f
            var left = 0f
            var right = 0f
            // Stored vectors are read at every index of the new embedding, so each one must hold
            // at least as many values.
            for (index in embedding.indices) {
                dot += embedding[index] * stored[index]
                left += embedding[index] * embedding[index]
                right += stored[index] * stored[index]
            }
            // The tiny added term avoids dividing by zero for an all-zero vector. Example: [1,0]
            // against [1,1] gives 1/(1·1.414) ≈ 0.707, which passes the threshold.
            val score = dot / (sqrt(left) * sqrt(right) + 1e-9f)
            FaceMatch(
                personId = person.id,
                name = person.name,
                coverFaceId = person.coverFaceId,
                score = score,
            )
        }.filter { it.score >= MATCH_THRESHOLD }
            .sortedByDescending { it.score }.take(6)
        return FaceMatchResult(embedding = embedding, matches = matches, note = null)
    }
}
