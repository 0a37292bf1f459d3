/*
 * Holds one parsed search query as a value; the time bounds and event kind may be absent.
 */
package app.search

data class ParsedQuery(
    val chips: List<QueryChip>,
    val startMillis: Long?,
    val endMillis: Long?,
    val personIds: List<Number>,
    val personGroups: List<List<Number>>,
    val places: List<String>,
    val conceptGroups: List<List<String>>,
    val eventKind: String?,
    val freeText: List<String>,
)
