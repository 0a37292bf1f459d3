/*
 * Turns a lazy-list position into a per-item value. The incoming index is coerced from any Number,
 * the element at that position of items is fetched, and kind, fixed at construction, picks what is
 * returned. Kind 15 reads mediaId from a ReviewPhoto. Kinds 18 to 21 are what ResultsListContent
 * passes as content-type callbacks. Any kind above 28 shares the else branch.
 */
package app.vault2

import app.photo.ReviewPhoto

// Per-index lookups for lazy list items; only variant 15 yields a value, the others resolve to null.
class ItemIndexLookup(val items: List<Any?>, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // A value o that is not a Number throws ClassCastException; toInt truncates wider
                // or fractional numbers, e.g. 3.9 becomes index 3.
                val index = (o as Number).toInt()
                // The lookup still runs even though its result is dropped, so for standard lists
                // an index outside 0 until items.size throws IndexOutOfBoundsException here, just
                // as in kind 15.
                items.get(index)
                null
            }
            1 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            2 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            3 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            4 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            5 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            6 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            7 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            8 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            9 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            10 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            11 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            12 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            13 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            14 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            15 -> {
                val index = (o as Number).toInt()
                // Elements must be ReviewPhoto here; any other element, null included, makes the
                // cast throw.
                val photo = items.get(index) as ReviewPhoto
                // The result is whatever mediaId holds; the index only chooses which photo
                // supplies it.
                photo.mediaId
            }
            16 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            17 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            18 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            19 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            20 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            21 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            22 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            23 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            24 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            25 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            26 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            27 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            28 -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
            else -> {
                val index = (o as Number).toInt()
                items.get(index)
                null
            }
        }
    }
}
