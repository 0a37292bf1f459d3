/*
 * Scores images against a fixed concept list. Construction loads the concept rows and a flat
 * text-embedding matrix from app assets and opens an ONNX session. encodeImage turns a bitmap into
 * a unit-length image vector, and topConcepts takes the dot product of that vector with each
 * matrix row and keeps the best. topConcepts uses image.size as the row width, so the image vector
 * must be as long as one text row.
 */
package app.embed

import ai.onnxruntime.OnnxTensor
import android.app.Application
import android.graphics.Bitmap
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.sqrt

/**
 * Zero-shot tagging: score an image against a precomputed label vocabulary
 * (SigLIP2 two-tower). Text embeddings ship as a little-endian float file,
 * one row per concept in concepts.tsv order.
 */
class ConceptMatcher(model: File, context: Application) : AutoCloseable {

    private val session = OnnxSessions.create(model)
    val concepts: ArrayList<Concept>
    private val textEmbeddings: FloatArray

    init {
        // Tab-separated id, label, broader; blank lines and '#' comments are skipped.
        concepts = context.assets.open("concepts/concepts.tsv").bufferedReader().readLines()
            .filter { !it.isBlank() && !it.startsWith("#") }
            .mapTo(ArrayList()) { line ->
                val columns = line.split('\t')
                // Each kept line needs at least three tab-separated columns; extra columns are
                // ignored, and fewer make this index throw.
                Concept(columns[0], columns[1], columns[2])
            }
        // Row i of the embedding matrix is the text embedding of concepts[i].
        textEmbeddings = context.assets.open("concepts/siglip2_text.f32").use { stream ->
            val floats = ByteBuffer.wrap(stream.readBytes()).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
            // The float view holds only whole 4-byte values, so trailing bytes that do not form a
            // complete float are dropped.
            val values = FloatArray(floats.remaining())
            floats.get(values)
            values
        }
    }

    fun encodeImage(bitmap: Bitmap): FloatArray {
        var sampled = bitmap
        // The image is halved until both sides are under 896 before the final resize; for example,
        // 2000×1500 becomes 1000×750 and then 500×375, which is then scaled to 224×224.
        while (sampled.width >= 896 || sampled.height >= 896) {
            sampled = Bitmap.createScaledBitmap(sampled, sampled.width / 2, sampled.height / 2, true)
        }
        val scaled = Bitmap.createScaledBitmap(
            sampled, IMAGE_EDGE, IMAGE_EDGE, true,
        )
        // The buffer is channel-first: the red plane, then green, then blue, each 224×224 floats.
        // Absolute puts leave the position at 0, so the whole buffer stays readable.
        val buffer = FloatBuffer.allocate(3 * IMAGE_EDGE * IMAGE_EDGE)
        val plane = IMAGE_EDGE * IMAGE_EDGE
        val pixels = IntArray(plane)
        scaled.getPixels(pixels, 0, IMAGE_EDGE, 0, 0, IMAGE_EDGE, IMAGE_EDGE)
        for (i in pixels.indices) {
            val color = pixels[i]
            // Maps 0..255 to −1..1, so 0 becomes −1 and 255 becomes 1; alpha is ignored.
            buffer.put(i, ((color shr 16 and 0xFF) / 127.5f) - 1f)
            buffer.put(plane + i, ((color shr 8 and 0xFF) / 127.5f) - 1f)
            buffer.put(2 * plane + i, ((color and 0xFF) / 127.5f) - 1f)
        }
        val tensor = OnnxTensor.createTensor(
            OnnxSessions.environment, buffer,
            longArrayOf(1, 3, IMAGE_EDGE.toLong(), IMAGE_EDGE.toLong()),
        )
        return tensor.use { input ->
            session.run(mapOf("pixel_values" to input)).use { outputs ->
                @Suppress("UNCHECKED_CAST")
                val v = outputs.get("pooler_output").get().value as Array<FloatArray>
                val f1 = v[0].copyOf()
                var sum = 0.0
                for (value in f1) sum += (value * value).toDouble()
                // Dividing by the L2 norm gives a unit vector; for example, [3, 4] has norm 5 and
                // becomes [0.6, 0.8].
                val norm = sqrt(sum).toFloat()
                for (i in f1.indices) f1[i] /= norm
                f1
            }
        }
    }

    /** Top [limit] concepts by dot-product similarity with [image]. */
    fun topConcepts(image: FloatArray, limit: Int): List<Pair<Concept, Float>> {
        val dimension = image.size
        // Row i starts at i·dimension; with dimension 768, concept 2 reads floats 1536 to 2303.
        // Every concept is scored and sorted before take(limit) keeps the top entries.
        return concepts.indices.map { i ->
            var score = 0f
            var j = 0
            while (j < dimension) {
                score += textEmbeddings[j + i * dimension] * image[j]
                j++
            }
            concepts[i] to score
        }.sortedByDescending { it.second }.take(limit)
    }

    override fun close() {
        session.close()
    }

    companion object {
        const val IMAGE_EDGE = 224
    }
}
