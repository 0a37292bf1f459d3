package app.search

/**
 * Start and end filter by date only when both are non-null.
 */
data class ParsedQuery(
    val chips: ArrayList<QueryChip>,
    val startMillis: Long?,
    val endMillis: Long?,
    val personIds: ArrayList<Number>,
    val personGroups: ArrayList<List<Number>>,
    val places: ArrayList<String>,
    val conceptGroups: ArrayList<List<Number>>,
    val eventKind: String?,
    val freeText: List<String>,
)
