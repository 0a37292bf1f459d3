// androidx ExifInterface under the name FunctionDispatcher uses for it.
package R1

import androidx.exifinterface.media.ExifInterface
import java.lang.reflect.InvocationTargetException

/** c, d and e are getAttribute, getAttributeDouble (NaN when absent) and getAttributeInt. */
class g_2(@JvmField val exif: ExifInterface) {
    fun c(tag: String): String? = exif.getAttribute(tag)

    fun d(tag: String): Double = exif.getAttributeDouble(tag, Double.NaN)

    fun e(defaultValue: Int, tag: String): Int = exif.getAttributeInt(tag, defaultValue)

    companion object {
        private val convert = ExifInterface::class.java.getDeclaredMethod(
            "convertRationalLatLonToDouble", String::class.java, String::class.java,
        ).apply { isAccessible = true }

        /** ExifInterface's own rational "d/1,m/1,s/100" + ref conversion, which it keeps private. */
        @JvmStatic
        fun b(value: String, ref: String): Double = try {
            convert.invoke(null, value, ref) as Double
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
