package L

import java.text.BreakIterator

/** Character-boundary helpers FunctionDispatcher kinds 20 and 21 use. */
object v_2 {
    /** Finds the start of the character (grapheme) that ends before an offset. */
    fun interface Boundaries {
        fun b(offset: Int, text: CharSequence): Int
    }

    /** No emoji-aware boundary finder is set up, so callers step back one code point. */
    @JvmStatic
    fun s(): Boundaries? = null

    /** The next character boundary after [index], or -1 at the end. */
    @JvmStatic
    fun o(index: Int, text: CharSequence): Int {
        val it = BreakIterator.getCharacterInstance()
        it.setText(text.toString())
        val next = it.following(index)
        return if (next == BreakIterator.DONE) -1 else next
    }
}
