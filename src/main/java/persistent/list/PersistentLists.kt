package persistent.list

// The pieces of kotlinx.collections.immutable's persistent vector that the copies in this
// package extend and build (the library's own are internal and named otherwise). The list above
// 32 elements keeps the trie it is given flattened: a thin stand-in, not the library's trie.

/** A persistent list: every change returns a new list. */
internal abstract class PersistentList<out E> : AbstractList<E>() {
    abstract fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    abstract fun removeAt(index: Int): PersistentList<E>

    abstract fun insert(index: Int, element: @UnsafeVariance E): PersistentList<E>

    abstract fun append(element: @UnsafeVariance E): PersistentList<E>

    abstract fun appendAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    abstract fun builder(): PersistentVectorBuilder<E>

    /** Drops the elements [predicate] marks. */
    abstract fun filter(predicate: (E) -> Boolean): PersistentList<E>
}

/** A list iterator over positions 0 until [size]. */
internal abstract class ListIteratorBase<out E>(var index: Int, var size: Int) : ListIterator<E> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}

/** A list iterator over the first [size] slots of [items]. */
internal class PersistentListIterator<out E>(
    private val items: Array<Any?>,
    index: Int,
    size: Int,
) : ListIteratorBase<E>(index, size) {
    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return items[index++] as E
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return items[--index] as E
    }
}

/** A list of the given elements: a leaf up to 32, a vector above. */
internal fun <E> persistentListOf(elements: Array<Any?>): PersistentList<E> {
    if (elements.size <= 32) return LeafPersistentList(elements)
    val rootSize = (elements.size - 1) and 31.inv()
    val tail = arrayOfNulls<Any?>(32)
    elements.copyInto(tail, 0, rootSize, elements.size)
    var nodes: List<Array<Any?>> = (0 until rootSize step 32).map { elements.copyOfRange(it, it + 32) }
    var shift = 0
    while (nodes.size > 1) {
        nodes = nodes.chunked(32).map { group -> arrayOfNulls<Any?>(32).also { group.toTypedArray<Any?>().copyInto(it) } }
        shift += 5
    }
    return PersistentVector(nodes[0], tail, elements.size, shift)
}

/** A list of more than 32 elements given as a trie ([root], levels [rootShift] / 5) and a [tail]. */
internal class PersistentVector<out E>(
    root: Array<Any?>,
    tail: Array<Any?>,
    override val size: Int,
    rootShift: Int,
) : PersistentList<E>() {
    private val items: Array<Any?> = arrayOfNulls<Any?>(size).also { out ->
        val rootSize = (size - 1) and 31.inv()
        var filled = 0
        fun walk(node: Array<Any?>, shift: Int) {
            for (slot in node) {
                if (filled == rootSize) return
                if (shift == 0) out[filled++] = slot else if (slot != null) @Suppress("UNCHECKED_CAST") walk(slot as Array<Any?>, shift - 5)
            }
        }
        walk(root, rootShift)
        tail.copyInto(out, rootSize, 0, size - rootSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        n2.SizeUnits.checkElementIndex(index, size)
        return items[index] as E
    }

    override fun listIterator(index: Int): ListIterator<E> {
        n2.SizeUnits.checkPositionIndex(index, size)
        return PersistentListIterator(items, index, size)
    }

    override fun set(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        n2.SizeUnits.checkElementIndex(index, size)
        return persistentListOf(items.copyOf().also { it[index] = element })
    }

    override fun removeAt(index: Int): PersistentList<E> {
        n2.SizeUnits.checkElementIndex(index, size)
        return persistentListOf(items.toMutableList().apply { removeAt(index) }.toTypedArray())
    }

    override fun insert(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        n2.SizeUnits.checkPositionIndex(index, size)
        return persistentListOf(items.toMutableList().apply { add(index, element) }.toTypedArray())
    }

    override fun append(element: @UnsafeVariance E): PersistentList<E> = persistentListOf(items.copyOf(size + 1).also { it[size] = element })

    override fun appendAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> = persistentListOf((items.asList() + elements).toTypedArray())

    override fun builder(): PersistentVectorBuilder<E> = PersistentVectorBuilder(this, null, items, 0)

    @Suppress("UNCHECKED_CAST")
    override fun filter(predicate: (E) -> Boolean): PersistentList<E> {
        val kept = items.filterNot { predicate(it as E) }
        return if (kept.size == size) this else persistentListOf(kept.toTypedArray())
    }
}

/** Collects changes to [vector] and makes a new list of them with [build]. */
internal class PersistentVectorBuilder<out E>(
    private val vector: PersistentList<E>,
    @Suppress("UNUSED_PARAMETER") root: Array<Any?>?,
    @Suppress("UNUSED_PARAMETER") tail: Array<Any?>,
    @Suppress("UNUSED_PARAMETER") rootShift: Int,
) {
    private val elements = ArrayList<Any?>(vector)

    fun addAll(elements: Collection<@UnsafeVariance E>): Boolean = this.elements.addAll(elements)

    fun build(): PersistentList<E> = persistentListOf(elements.toTypedArray())
}
