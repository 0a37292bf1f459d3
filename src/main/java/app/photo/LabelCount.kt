/*
 * One grouped row: a label, which may be null, and its count n.
 */
package app.photo

data class LabelCount(val label: String?, val n: Int)
