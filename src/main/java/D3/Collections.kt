/*
 * Thin wrappers over kotlin.collections with short names. Each one delegates to a single
 * standard-library call. I0, W and Z copy their result into a new ArrayList or LinkedHashSet so
 * that callers get that concrete type.
 */
package D3

// kotlin.collections helpers under the names the callers use. Those the callers hold as
// ArrayList or LinkedHashSet return that type, as the library's own code builds them.

object r_2 {
    @JvmStatic
    fun <T> c1(elements: Iterable<T>): Set<T> = elements.toSet()

    /**
     * The elements of first come before those of second, so [1, 2] and [3] give [1, 2, 3].
     */
    @JvmStatic
    fun <T> I0(first: Collection<T>, second: Iterable<T>): ArrayList<T> = ArrayList(first.plus(second))

    @JvmStatic
    fun X0(elements: Collection<Int>): IntArray = elements.toIntArray()

    /** joinToString with the unset arguments (null) at their defaults. */
    @JvmStatic
    fun <T> z0(
        elements: Iterable<T>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): String = elements.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", transform = transform)

    @JvmStatic
    fun <T> m0(elements: Iterable<T>, element: T): Boolean = elements.contains(element)

    /**
     * An empty iterable averages to NaN rather than throwing.
     */
    @JvmStatic
    fun k0(elements: Iterable<Double>): Double = elements.average()

    @JvmStatic
    fun <T : Comparable<T>> Q0(elements: Iterable<T>): List<T> = elements.sorted()

    @JvmStatic
    fun <T> R0(elements: Iterable<T>, comparator: Comparator<in T>): List<T> = elements.sortedWith(comparator)

    /**
     * A negative n throws IllegalArgumentException. An n larger than the size returns every
     * element.
     */
    @JvmStatic
    fun <T> S0(elements: Iterable<T>, n: Int): List<T> = elements.take(n)
}

object m_2 {
    /**
     * Null entries are dropped and the order of the others is kept.
     */
    @JvmStatic
    fun <T : Any> n0(elements: Array<out T?>): List<T> = elements.filterNotNull()
}

object w_2 {
    /**
     * The elements are added to destination, and that same destination is returned.
     */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> d0(elements: Iterable<T>, destination: C): C = elements.toCollection(destination)
}

object K_2 {
    /**
     * W removes one element and Z adds one, keeping insertion order. For example, Z on {1, 2} with
     * 3 gives {1, 2, 3}, and a duplicate leaves the set unchanged.
     */
    @JvmStatic
    fun <T> W(set: Set<T>, element: T): LinkedHashSet<T> = LinkedHashSet(set.minus(element))

    @JvmStatic
    fun <T> Z(set: Set<T>, element: T): LinkedHashSet<T> = LinkedHashSet(set.plus(element))
}

object y_2 {
    @JvmField
    val c: List<Nothing> = emptyList()
}

object A_2 {
    @JvmField
    val c: Set<Nothing> = emptySet()
}
