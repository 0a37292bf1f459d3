/*
 * Plain holder of one entry's fields; position defaults to -1 and selected to false.
 */
package app.vault2

import app.memory.graph.EntryType

class MenuEntry(
    val key: String,
    val label: String,
    val subtitle: String?,
    val timestamp: Long,
    val type: EntryType,
    val items: List<*>?,
    val detail: String?,
    val position: Int = -1,
    val selected: Boolean = false,
)
