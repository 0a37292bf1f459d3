/*
 * Pairs a work spec id with a generation, compared by value.
 */
package app.db.query

data class WorkGenerationalId(
    public val workSpecId: String,
    public val generation: Int
)
