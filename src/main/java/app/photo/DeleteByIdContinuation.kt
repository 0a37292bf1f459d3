package app.photo

import com.telvoto.app.data.db.EventDao

/**
 * Defers deleteOlderThan, passing the captured id as its cutoff.
 */
class DeleteByIdContinuation(
    private val db: LocationRepository,
    private val id: Long,
) : suspend () -> Unit {
    constructor(dao: EventDao, id: Long) : this(LocationRepository(dao.db), id)

    override suspend operator fun invoke() = db.deleteOlderThan(id)
}
