/*
 * One vocabulary row from concepts.tsv: id, label, broader.
 */
package app.embed

data class Concept(val id: String, val label: String, val broader: String)
