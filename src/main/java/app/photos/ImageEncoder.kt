package app.photos

/** Helpers around the image side of the on-device models. */
object ImageEncoder {
    /** The labels a semantic phrase adds to the understood conditions: the phrase, quoted. */
    @JvmStatic
    fun buildHints(sentence: String?): List<String> = if (sentence.isNullOrBlank()) emptyList() else listOf("‘$sentence’")

    /** The images sent with a prompt: the one JPEG. */
    @JvmStatic
    fun imageList(jpeg: ByteArray): List<ByteArray> = listOf(jpeg)
}
