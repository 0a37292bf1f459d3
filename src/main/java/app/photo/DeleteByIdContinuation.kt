package app.photo

import com.telvoto.app.data.db.EventDao

/**
 * Defers setMe for the captured person id.
 */
class DeleteByIdContinuation(
    private val db: LocationRepository,
    private val id: Long,
) : suspend () -> Unit {
    constructor(dao: EventDao, id: Long) : this(LocationRepository(dao.db), id)

    override suspend operator fun invoke() = db.setMe(id)
}
