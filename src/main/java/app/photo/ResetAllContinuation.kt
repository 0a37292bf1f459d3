/*
 * Runs resetAll on the given repository when invoked.
 */
package app.photo

class ResetAllContinuation(
    private val db: LocationRepository,
) {
    suspend operator fun invoke() = db.resetAll()
}
