package app.photos

import android.content.Context

/** Helpers around the image side of the on-device models. */
object ImageEncoder {
    /**
     * Called when the charger is plugged in, before the charger work is queued. Nothing is loaded
     * ahead: the encoder opens its model when vision work first uses it.
     */
    @JvmStatic
    fun prepare(context: Context) = Unit

    /** The labels a semantic phrase adds to the understood conditions: the phrase, quoted. */
    @JvmStatic
    fun buildHints(sentence: String?): List<String> = if (sentence.isNullOrBlank()) emptyList() else listOf("‘$sentence’")

    /** The images sent with a prompt: the one JPEG. */
    @JvmStatic
    fun imageList(jpeg: ByteArray): List<ByteArray> = listOf(jpeg)
}
