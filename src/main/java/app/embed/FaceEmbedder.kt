package app.embed

import ai.onnxruntime.OnnxTensor
import java.io.File
import java.nio.FloatBuffer
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Align a detected face to the canonical 112×112 crop and embed it with an
 * ONNX face-recognition model.
 *
 * Preprocessing: estimate a least-squares similarity transform from the five
 * detected landmarks to the reference landmarks, inverse-warp with bilinear
 * sampling and a black border, then feed the raw 0–255 values in RGB order,
 * channel-first. The embedding is L2-normalized.
 */
class FaceEmbedder(model: File) : AutoCloseable {

    /**
     * This session lives as long as this object, and close() releases it.
     */
    private val session = OnnxSessions.create(model)
    /**
     * The crop is bound to the model's first input, so the model must take it there.
     */
    private val inputName = session.inputNames.first()

    /**
     * Align + embed one face. [pixels] is a row-major ARGB array of [width] × [height].
     * Returns the aligned crop and the embedding.
     */
    fun embed(pixels: IntArray, width: Int, height: Int, face: Face): Pair<IntArray, FloatArray> {
        val aligned = alignFace(pixels, width, height, face)   // ARGB 112×112
        // Channel-first planes: R is at [0, plane), G at [plane, 2·plane), then B. For example,
        // pixel 5's green value is at tensor[12544 + 5].
        val tensor = FloatArray(3 * ALIGNED * ALIGNED)
        val plane = ALIGNED * ALIGNED
        for (idx in aligned.indices) {
            val color = aligned[idx]
            tensor[idx] = (color shr 16 and 0xFF).toFloat()            // R
            tensor[plane + idx] = (color shr 8 and 0xFF).toFloat()     // G
            tensor[2 * plane + idx] = (color and 0xFF).toFloat()       // B
        }
        val input = OnnxTensor.createTensor(
            OnnxSessions.environment,
            FloatBuffer.wrap(tensor),
            longArrayOf(1, 3, ALIGNED.toLong(), ALIGNED.toLong()),
        )
        return input.use { inputTensor ->
            session.run(mapOf(inputName to inputTensor)).use { outputs ->
                @Suppress("UNCHECKED_CAST")
                val embedding = (outputs[0].value as Array<FloatArray>)[0].copyOf()
                var sum = 0.0
                for (v in embedding) sum += (v * v).toDouble()
                val norm = sqrt(sum).toFloat()
                for (i in embedding.indices) embedding[i] /= norm
                aligned to embedding
            }
        }
    }

    override fun close() = session.close()

    companion object {
        const val ALIGNED = 112

        /**
         * Warp the detected face into the canonical 112×112 crop: estimate the
         * similarity transform from five landmarks, inverse-warp with bilinear
         * sampling and a black border. Returns an ARGB int array.
         */
        internal fun alignFace(pixels: IntArray, imageWidth: Int, imageHeight: Int, face: Face): IntArray {
            // Only the first five x,y pairs are read, so landmarks needs at least 10 floats.
            val src = face.landmarks
            val reference = FaceUtils.REFERENCE_LANDMARKS
            // Least-squares similarity dst ≈ s·R·src + t.
            var sx = 0.0; var sy = 0.0; var dx = 0.0; var dy = 0.0
            for (i in 0 until 5) { sx += src[2 * i]; sy += src[2 * i + 1]; dx += reference[2 * i]; dy += reference[2 * i + 1] }
            sx /= 5; sy /= 5; dx /= 5; dy /= 5
            var a = 0.0; var b = 0.0; var scale = 0.0
            for (i in 0 until 5) {
                val x = src[2 * i] - sx; val y = src[2 * i + 1] - sy
                val u = reference[2 * i] - dx; val v = reference[2 * i + 1] - dy
                a += x * u + y * v          // cos·scale accumulator
                b += x * v - y * u          // sin·scale accumulator
                scale += x * x + y * y
            }
            // a and b now hold s·cosθ and s·sinθ of the best-fit rotation and scale from source to
            // reference.
            a /= scale; b /= scale
            // forward(x) = [a -b; b a]·x + [tx;ty]
            val tx = dx - (a * sx - b * sy)
            val ty = dy - (b * sx + a * sy)
            // inverse map for each output pixel
            val denom = a * a + b * b
            val out = IntArray(ALIGNED * ALIGNED)
            for (y in 0 until ALIGNED) {
                for (x in 0 until ALIGNED) {
                    // Each crop pixel is pulled back from the source, so every output pixel gets
                    // exactly one value.
                    val rx = x - tx; val ry = y - ty
                    val sxs = (a * rx + b * ry) / denom   // source pixel coords
                    val sys = (-b * rx + a * ry) / denom
                    val outIdx = y * ALIGNED + x
                    // Samples outside the image become opaque black. This test also keeps x0 and
                    // y0 from going negative.
                    if (sxs < 0 || sys < 0 || sxs > imageWidth - 1 || sys > imageHeight - 1) {
                        out[outIdx] = 0xFF000000.toInt()
                        continue
                    }
                    val x0 = floor(sxs).toInt(); val y0 = floor(sys).toInt()
                    // On the last row or column, the neighbour is clamped to the edge pixel so
                    // reads stay inside the array.
                    val x1 = min(x0 + 1, imageWidth - 1); val y1 = min(y0 + 1, imageHeight - 1)
                    // For example, sxs = 10.25 gives x0 = 10 and fx = 0.25, which weights column
                    // 10 by 0.75 and column 11 by 0.25.
                    val fx = (sxs - x0); val fy = (sys - y0)
                    fun chan(shift: Int): Int {
                        val p00 = pixels[y0 * imageWidth + x0] shr shift and 0xFF
                        val p01 = pixels[y0 * imageWidth + x1] shr shift and 0xFF
                        val p10 = pixels[y1 * imageWidth + x0] shr shift and 0xFF
                        val p11 = pixels[y1 * imageWidth + x1] shr shift and 0xFF
                        val top = p00 * (1 - fx) + p01 * fx
                        val bot = p10 * (1 - fx) + p11 * fx
                        // toInt truncates rather than rounds, so 254.9 becomes 254.
                        return (top * (1 - fy) + bot * fy).toInt().coerceIn(0, 255)
                    }
                    out[outIdx] = 0xFF000000.toInt() or (chan(16) shl 16) or (chan(8) shl 8) or chan(0)
                }
            }
            return out
        }
    }
}
