/*
 * Loads landmark rows from a tab-separated asset and pairs each with a 768-value embedding decoded
 * from a little-endian half-precision asset. Each landmark also takes the address and display name
 * of the nearest place in the container's place index.
 */
package app.data

import app.geo.Landmark
import com.telvoto.app.MemoryApp
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.pow

class LandmarkLoader internal constructor(private val app: MemoryApp, private val container: AppContainer) {
    val geo get() = container.placeIndex

    fun load(): List<Landmark> {

        val statesLines = app.assets.open("landmarks/landmarks.tsv").bufferedReader().readLines().filter { it.isNotBlank() && !it.startsWith("#") }

        val bb = app.assets.open("landmarks/siglip2_landmarks.f16").use { it.readBytes() }

        val half = ByteBuffer.wrap(bb).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()

        // Index i counts the kept TSV rows, so the embedding rows must be in the same order.
        // Landmarks with no nearest place are dropped, but they still use up their embedding row.
        return statesLines.withIndex().mapNotNull { (i, line) ->

            val p = line.split('\t')

            val lat = p[2].toDouble(); val lon = p[3].toDouble()

            val place = geo.nearest(lat, lon) ?: return@mapNotNull null

            val v = FloatArray(768)

            // Decode the row's IEEE 754 half-precision values into floats.
            for (j in 0 until 768) {

                // Masking with 0xFFFF keeps the short's 16 bits unsigned, so the shifts below see
                // no sign extension.
                val h = half[i * 768 + j].toInt() and 0xFFFF
                val s = (h ushr 15) and 1
                val e = (h ushr 10) and 0x1F
                val f = h and 0x3FF

                                val f32 = when (e) {
                    // Exponent 0 is a subnormal value; for example, f = 512 gives 0.5 × 2^-14.
                    0 -> f / 1024.0f * 2.0f.pow(-14).toFloat()
                    31 -> if (f == 0) Float.POSITIVE_INFINITY else Float.NaN
                    else -> (1 + f / 1024.0f) * 2.0f.pow(e - 15).toFloat()
                }
                v[j] = if (s == 1) -f32 else f32
            }

            Landmark(p[0], p[1], lat, lon, place.fullAddress(), place.displayName(), v)
        }
    }
}
