/*
 * Describes one query chip by its id, its HitKind and its label.
 */
package app.search

data class QueryChip(val id: String, val kind: HitKind, val label: String)
