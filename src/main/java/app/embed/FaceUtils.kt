package app.embed

import app.storage.TaggedHolder
import java.io.DataInputStream
import java.io.InputStream
import kotlin.math.sqrt

/** Backend-independent face geometry + the concept vocabulary file parser. */
object FaceUtils {

    /** Reference landmarks (x0,y0,x1,y1,...) in the 112 crop. */
    val REFERENCE_LANDMARKS = floatArrayOf(
        38.2946f, 51.6963f,
        73.5318f, 51.5014f,
        56.0252f, 71.7366f,
        41.5493f, 92.3655f,
        70.7299f, 92.2041f,
    )

    /**
     * Divides by the L2 norm, so (3, 4) becomes (0.6, 0.8). A zero vector divides by 1 and comes
     * back as zeros rather than NaN.
     */
    fun normalize(vector: FloatArray): FloatArray {
        var sum = 0.0
        for (v in vector) sum += (v * v).toDouble()
        val inv = sqrt(sum).toFloat().takeIf { it > 0f } ?: 1f
        return FloatArray(vector.size) { vector[it] / inv }
    }

    /**
     * Parse a vocabulary file:
     * little-endian uint32 count, then count × (little-endian uint16 label-byte-length, UTF-8 label).
     */
    fun readVocabulary(input: InputStream): TaggedHolder {
        // The stream is closed when parsing ends, including when a short read throws EOFException.
        DataInputStream(input.buffered(65536)).use { data ->
            fun readUInt32(): Int = java.lang.Integer.reverseBytes(data.readInt())
            // DataInputStream reads big-endian, so the bytes are reversed. The mask keeps lengths
            // from 32768 to 65535 from turning negative.
            fun readUInt16(): Int = java.lang.Short.reverseBytes(data.readShort()).toInt() and 0xFFFF
            val count = readUInt32()
            val labels = ArrayList<String>(count)
            val buffer = ByteArray(0xFFFF)  // reused scratch buffer for each label's bytes
            repeat(count) {
                val length = readUInt16()
                data.readFully(buffer, 0, length)
                labels.add(String(buffer, 0, length, Charsets.UTF_8))
            }
            return TaggedHolder(labels.toTypedArray<String>())
        }
    }
}
