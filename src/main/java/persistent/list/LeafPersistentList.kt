/*
 * Immutable list backed by one array; each update copies the array into a new LeafPersistentList
 * and leaves the receiver untouched. Results of up to 32 elements stay a leaf, while append,
 * insert and appendAll switch to PersistentVector or a vector builder once they would exceed 32.
 * Removing the only element, or filtering everything out, returns the shared EMPTY. No method
 * writes into items after construction, so arrays can be shared between lists, as append does with
 * a full array.
 */
package persistent.list

import n2.SizeUnits

/**
 * A simple [PersistentList] implementation backed by a single array that stores all the elements. Holds at most
 * 32 elements; larger lists become a [PersistentVector].
 */
internal class LeafPersistentList<out E>(
    val items: Array<Any?>
) : PersistentList<E>() {

    override val size: Int
        get() = items.size

    override operator fun get(index: Int): E {
        SizeUnits.checkElementIndex(index, items.size)
        @Suppress("UNCHECKED_CAST") return items[index] as E
    }

    override fun indexOf(element: @UnsafeVariance E): Int = items.indexOf(element)

    override fun lastIndexOf(element: @UnsafeVariance E): Int = items.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        SizeUnits.checkPositionIndex(index, items.size)
        return PersistentListIterator(items, index, items.size)
    }

    override fun set(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        SizeUnits.checkElementIndex(index, items.size)

        val elements: Array<Any?> = items.copyOf(items.size)
        elements[index] = element

        return LeafPersistentList(elements)
    }

    override fun removeAt(index: Int): PersistentList<E> {
        SizeUnits.checkElementIndex(index, items.size)

        // A one-element list becomes the shared EMPTY instead of a new zero-length array.
        if (items.size == 1) return EMPTY

        // Keeps the prefix, then shifts the suffix left over the removed slot; removing index 1 of
        // [a,b,c] gives [a,c].
        val elements: Array<Any?> = items.copyOf(items.size - 1)
        items.copyInto(elements, index, index + 1, items.size)

        return LeafPersistentList(elements)
    }

    override fun insert(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        SizeUnits.checkPositionIndex(index, items.size)

        if (index == items.size) {
            // Appending a single element.
            return append(element)
        } else if (items.size < 32) {
            // There is room for one more, so copy the prefix, shift the rest right by one and
            // place the element.
            val elements = arrayOfNulls<Any?>(items.size + 1)
            items.copyInto(elements, 0, 0, index)
            items.copyInto(elements, index + 1, index, items.size)
            elements[index] = element

            return LeafPersistentList(elements)
        } else {
            // A full 32-slot leaf: elements from index shift right inside the copy, pushing the
            // old item 31 into the new tail, so the vector holds 33.
            val elements = items.copyOf(items.size)
            items.copyInto(elements, index + 1, index, items.size - 1)
            elements[index] = element
            val newRoot = elements
            val newTail = arrayOfNulls<Any?>(32)
            newTail[0] = items[31]
            return PersistentVector(newRoot, newTail, items.size + 1, 0)
        }
    }

    override fun append(element: @UnsafeVariance E): PersistentList<E> {
        if (items.size < 32) {
            val elements: Array<Any?> = items.copyOf(items.size + 1)
            elements[items.size] = element

            return LeafPersistentList(elements)
        } else {
            // The full array becomes the vector root without copying, and the new element starts a
            // fresh 32-slot tail.
            val newRoot = items
            val newTail = arrayOfNulls<Any?>(32)
            newTail[0] = element

            return PersistentVector(newRoot, newTail, items.size + 1, 0)
        }
    }

    override fun appendAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        val numElementsToAdd = elements.size

        // Only results of at most 32 elements stay a leaf; 30 plus 3 goes through the builder.
        if (items.size + numElementsToAdd <= 32) {
            val newElements = items.copyOf(items.size + numElementsToAdd)

            var index = items.size
            for (element in elements) {
                newElements[index++] = element
            }

            return LeafPersistentList(newElements)
        } else {
            // The elements will not fit in a single leaf array, so use a vector builder instead.
            return builder().apply { addAll(elements) }.build()
        }
    }

    override fun builder(): PersistentVectorBuilder<E> = PersistentVectorBuilder(this, null, items, 0)

    override fun filter(predicate: (E) -> Boolean): PersistentList<E> {
        var newItems = items
        var size = items.size

        var copied = false
        // Elements matching predicate are dropped: the first match starts a copy with size at its
        // index, and later non-matching items are compacted left; predicate true for b in
        // [a,b,c,d] yields [a,c,d].
        items.forEachIndexed { index, item ->
            @Suppress("UNCHECKED_CAST")
            if (predicate(item as E)) {
                if (!copied) {
                    newItems = items.copyOf(items.size)
                    size = index
                    copied = true
                }
            } else if (copied) {
                newItems[size++] = item
            }
        }

        // No match means no copy was made, so the receiver itself is returned.
        if (size == items.size)
            return this
        if (size == 0)
            return EMPTY

        return LeafPersistentList(newItems.copyOfRange(0, size))
    }

    companion object {
        internal val EMPTY = LeafPersistentList<Nothing>(emptyArray())
    }
}
