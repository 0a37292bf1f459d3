package app.photo

/** The embedding codec of MediaDataUtils.kt under the object-style names callers use. */
object MediaDataUtils {
    @JvmStatic
    fun floatsToBytes(vector: FloatArray): ByteArray = vector.toBytes()

    @JvmStatic
    fun fromBytes(bytes: ByteArray): FloatArray = bytes.toFloats()
}
