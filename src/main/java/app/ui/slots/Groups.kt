@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.ui.slots

import androidx.compose.runtime.SlotWriter

// Slot-table group entries as TaskDispatcher mode 5 collects them.

data class GroupEntry(val index: Int, val node: Any?, val key: Int)

class GroupSnapshot(val entries: List<Any?>, val complete: Boolean)

/** Entries recorded earlier, by group key. */
class GroupHistory(private val entries: Map<Int?, List<Any?>>, private val complete: Boolean) {
    fun entriesFor(key: Int?): List<Any?> = entries[key].orEmpty()
    fun isComplete(): Boolean = complete
}

/** The writer's group at [group] as one entry: its index, node and key. */
fun collectGroups(writer: SlotWriter, from: Any?, group: Int, to: Any?): List<Any?> =
    if (group < 0) emptyList() else listOf(GroupEntry(group, writer.node(group), writer.groupKey(group)))
