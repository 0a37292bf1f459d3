package app.photo

/**
 * Holds a range so replaceInRange can be run later with one call.
 */
class UpdateRangeContinuation(
    private val db: LocationRepository,
    private val start: Long,
    private val end: Long,
) {
    suspend operator fun invoke() = db.replaceInRange(start, end)
}
