/*
 * Packs replaceEstimates, with field as estimates and mode as ids, for inTransaction.
 */
package app.photo

class UpdateEstimatesContinuation(
    private val db: PhotoDao,
    private val field: List<PlaceEstimate>,
    private val mode: List<Long>,
) : suspend () -> Unit {
    override suspend fun invoke() = db.replaceEstimates(field, mode)
}
