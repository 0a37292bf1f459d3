/*
 * Packs updateEstimates and its two lists into one suspend call for inTransaction.
 */
package app.photo

class UpdateBatchContinuation(
    private val db: PhotoDao,
    private val estimates: ArrayList<Any>,
    private val list: ArrayList<Any>,
) : suspend () -> Unit {
    override suspend fun invoke() = db.updateEstimates(estimates, list)
}
