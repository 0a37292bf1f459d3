package app.photo

/**
 * Defers deleteOlderThan, passing the captured id as its cutoff.
 */
class DeleteByIdContinuation(
    private val db: LocationRepository,
    private val id: Long,
) {
    suspend operator fun invoke() = db.deleteOlderThan(id)
}
