package app.store

import androidx.collection.MutableObjectList
import r.K_2
import r.a
import r.c

/**
 * A map-backed value store that implements the ChipKind interface.
 */
class ObjectStore : ChipKind {
    private val values = K_2<Any, Any>()

    var active: Boolean = true

    var disposed: Boolean = false

    var cleared: Boolean = false

    /**
     * Walks every value in the map, visiting the elements of list values, then clears the map.
     */
    fun disposeValues() {
        val map = values
        val slots = map.c
        val metadata = map.a
        // Groups run from 0 to size - 2, so with fewer than two metadata words no slot is visited,
        // but the map is still cleared.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // -9187201950435737472L is 0x8080808080808080: a group whose slots are all empty or deleted is skipped.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // There are eight slots per group and seven in the last group, because at
                    // group == lastIndex, 0.inv() ushr 31 is 1.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A clear high bit marks an occupied slot.
                        if ((word and 0xFFL) < 0x80L) {
                            val any = slots[(group shl 3) + slot]
                            if (any is MutableObjectList<*>) {
                                any.forEach { }
                            }
                        }
                        word = word shr 8
                    }
                    // Only the last group is partial, so this ends the walk.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
        // Clear the map to release all references.
        map.a()
    }
}
