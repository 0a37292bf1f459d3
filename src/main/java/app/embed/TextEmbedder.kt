package app.embed

import ai.onnxruntime.OnnxJavaType
import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtSession
import android.util.Half
import app.storage.TaggedHolder
import java.io.File
import java.nio.LongBuffer
import kotlin.math.sqrt

private val embeddingGemmaPairs = mapOf("mlas.disable_kleidiai" to "1")

/**
 * Text embedder: tokenizes the input with the vocabulary, runs the ONNX model and
 * returns the L2-normalized embedding.
 */
class TextEmbedder(
    modelFile: File,
    private val vocab: TaggedHolder,
) : AutoCloseable {
    private val session = OnnxSessions.createSession(
        modelFile,
        OrtSession.SessionOptions.OptLevel.BASIC_OPT,
        embeddingGemmaPairs,
        2,
    )

    fun embed(text: String): FloatArray {
        @Suppress("UNCHECKED_CAST")
        val vocabMap = vocab.payload as HashMap<String, Int>
        // Text is lowercased and each space becomes '▁' so that pieces can match vocabulary
        // entries carrying that marker.
        val normalized = text.lowercase().replace(' ', '▁')
        // Split into single code points (surrogate pairs stay together).
        val tokens = ArrayList<String>(normalized.length)
        var start = 0
        while (start < normalized.length) {
            // charCount is 2 for a supplementary code point such as an emoji, so its two chars
            // become one token.
            val end = start + Character.charCount(normalized.codePointAt(start))
            tokens.add(normalized.substring(start, end))
            start = end
        }

        // Repeatedly merge the adjacent pair whose joined piece has the lowest vocab value.
        while (tokens.size > 1) {
            val lastIndex = tokens.size - 1
            var bestScore = Int.MAX_VALUE
            var bestIndex = -1
            for (i in 0 until lastIndex) {
                val pair = tokens[i] + tokens[i + 1]
                // Pairs missing from the vocabulary are skipped, and on equal scores the leftmost
                // pair wins because only a strictly lower score replaces the best.
                val score = vocabMap[pair] ?: continue
                if (score < bestScore) {
                    bestScore = score
                    bestIndex = i
                }
            }
            // Merging ends once no adjacent pair is in the vocabulary; for example, with [a,b,c],
            // "ab"→10 and "bc"→5, "bc" merges first, giving [a,bc].
            if (bestIndex < 0) break
            val merged = tokens[bestIndex] + tokens[bestIndex + 1]
            tokens[bestIndex] = merged
            tokens.removeAt(bestIndex + 1)
        }

        val ids = ArrayList<Int>(tokens.size)
        for (piece in tokens) {
            val byId = vocabMap[piece]
            if (byId != null) {
                ids.add(byId)
            } else {
                // Unknown piece: fall back to byte tokens.
                for (b in piece.toByteArray(Charsets.UTF_8)) {
                    // Each byte becomes a two-digit uppercase hex entry, so 'é' (UTF-8 C3 A9)
                    // looks up "<0xC3>" and "<0xA9>", and a missing entry yields 3.
                    val token = vocabMap["<0x%02X>".format(b.toInt() and 0xFF)] ?: 3
                    ids.add(token)
                }
            }
        }

        val seqLen = 64
        val inputIds = LongArray(seqLen)
        // Input is fixed at 64 slots, so at most 63 ids are kept; with 10 ids, slot 10 holds 1 and
        // slots 11–63 stay 0.
        val count = minOf(ids.size, seqLen - 1)
        for (i in 0 until count) inputIds[i] = ids[i].toLong()
        inputIds[count] = 1L
        OnnxTensor.createTensor(
            OnnxSessions.environment,
            LongBuffer.wrap(inputIds),
            longArrayOf(1, seqLen.toLong()),
        ).use { tensor ->
            session.run(mapOf("input_ids" to tensor)).use { result ->
                val tensor = result[1] as OnnxTensor
                // The output may be half precision, in which case each short is widened with
                // Half.toFloat.
                val embedding = if (tensor.info.type == OnnxJavaType.FLOAT16) {
                    val half = tensor.shortBuffer
                    FloatArray(half.remaining()) { Half.toFloat(half.get(it)) }
                } else {
                    val buffer = tensor.floatBuffer
                    val out = FloatArray(buffer.remaining())
                    buffer.get(out)
                    out
                }

                var sum = 0f
                for (value in embedding) sum += value * value
                val norm = sqrt(sum)
                // An all-zero vector is returned unscaled, avoiding division by zero.
                if (norm <= 0f) return embedding
                // The result has unit length: for example, [3,4] has norm 5 and becomes [0.6,0.8].
                return FloatArray(embedding.size) { embedding[it] / norm }
            }
        }
    }

    // The embedder must not be used after close, since embed runs the released session.
    override fun close() {
        session.close()
    }
}
