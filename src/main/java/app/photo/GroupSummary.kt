/*
 * Summarizes one group by key and kind, giving its count and the best photo's uri, id and takenAt.
 */
package app.photo

data class GroupSummary(
    val groupKey: String, val kind: String, val count: Int,
    val bestUri: String, val bestId: Long, val takenAt: Long
)
