package Z3

// kotlinx.collections.immutable's trie index step, as the persistent/ copy calls it.
object VoiceIntentFactory {
    /** The 5-bit segment of [index] at [shift]. */
    @JvmStatic
    fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 31
}
