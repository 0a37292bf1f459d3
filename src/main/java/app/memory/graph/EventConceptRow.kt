/*
 * Immutable row linking an event key and a concept id, alongside integer n.
 */
package app.memory.graph

data class EventConceptRow(
    val eventKey: String,
    val n: Int,
    val conceptId: String
)
