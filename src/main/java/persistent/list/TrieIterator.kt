package persistent.list

import Z3.VoiceIntentFactory
import java.util.NoSuchElementException

/**
 * Walks a trie of 32-slot arrays; path keeps one array per level, root first and leaf last.
 */
internal open class TrieIterator<out T>(root: Array<Any?>, index: Int, size: Int, depth: Int) : ListIteratorBase<T>(index, size) {
    private var depth: Int = depth

    // Contains heads of all tries in the path. At the first place - root, at the last place - leaf
    private var path: Array<Any?> = arrayOfNulls<Any?>(depth)

    // Upper boundary of the state of this iterator.
    private var finished = index == size

    init {
        path[0] = root

        // Fill path to the first leaf
        val elementIndex = index - if (finished) 1 else 0
        fillPath(elementIndex, 1)
    }

    // Get value in the current leaf
    protected fun currentValue(): T {
        val leafIterator = path[depth - 1] as Array<out T>

        // The low 5 bits pick the slot in the leaf, e.g. index 70 gives slot 6.
        val firstIndex = index and 31

        return leafIterator[firstIndex]
    }

    private fun fillPath(index: Int, fromDepth: Int) {
        // The shift drops by 5 per level; with depth 3 from level 1 it is 10, then 5.
        var shift = (depth - fromDepth) * 5

        for (d in fromDepth until depth) {
            val subTrie = path[d - 1] as Array<Any?>
            path[d] = subTrie[VoiceIntentFactory.indexSegment(index, shift)]

            shift -= 5
        }
    }

    private fun resetPath(firstDifferentIndex: Int) {
        var indexChanging = 0

        // Count the lowest index segments that equal the given value; the path below them has to be refilled
        while (VoiceIntentFactory.indexSegment(index, indexChanging) == firstDifferentIndex)
            indexChanging += 5

        if (indexChanging > 0) {
            val shift = (depth - 1) - indexChanging / 5

            fillPath(index, shift + 1)
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val ret = currentValue()

        index++

        if (index == size)
            finished = true
        else
            resetPath(0)

        return ret
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index--

        if (finished) {
            // The path already points at the last element, so it is read without refilling.
            finished = false
            return currentValue()
        } else {
            // Stepping back across a leaf boundary leaves the lower segments at 31.
            resetPath(31)
        }

        return currentValue()
    }
}
