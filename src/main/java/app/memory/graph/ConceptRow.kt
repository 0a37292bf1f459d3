/*
 * Immutable value pairing a concept id and label with a photo count.
 */
package app.memory.graph

data class ConceptRow(
    val conceptId: String,
    val photos: Int,
    val label: String
)
