package O1

import androidx.emoji2.text.EmojiCompat

/** EmojiCompat.get() under its compiled name. */
object j_2 {
    @JvmStatic
    fun a(): EmojiCompat = EmojiCompat.get()
}
