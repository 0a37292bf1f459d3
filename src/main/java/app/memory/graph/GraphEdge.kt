/*
 * Immutable weighted edge with a string type; data-class equality compares all four fields.
 */
package app.memory.graph

data class GraphEdge(val a: String, val b: String, val weight: Double, val type: String)
