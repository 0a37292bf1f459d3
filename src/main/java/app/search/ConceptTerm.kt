/*
 * Pairs a concept's id with its display label as a value type.
 */
package app.search

data class ConceptTerm(val id: String, val label: String)
