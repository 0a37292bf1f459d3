package app.photo

/**
 * Holds two people so mergeInto can be run later with one call.
 */
class UpdateRangeContinuation(
    private val db: LocationRepository,
    private val to: Long,
    private val from: Long,
) {
    suspend operator fun invoke() = db.mergeInto(to, from)
}
