/*
 * Wraps a Dispatcher with person and place reads and with multi-step writes, where each step is
 * its own db.query call. Reads pass (true, false) to query and writes pass (false, true). The
 * continuation classes call mergeInto, setMe and resetAll later as single suspend calls.
 */
package app.photo

import app.adapter.RowAdapter
import app.cache.Cache
import app.flow.observeQuery
import app.photos.Dispatcher

class LocationRepository(
    private val db: Dispatcher,
) {

    /**
     * Emits the selectAllPersons result through observeQuery, keyed on the person table.
     */
    fun observePersons() =
        db.observeQuery(false, arrayOf("person"), PlacesDao::selectAllPersons)

    suspend fun findByName(name: String): Place? =
        db.query(true, false) { PlacesDao.selectByName(it, name) }

    suspend fun getAll(): List<Place> =
        db.query(true, false) { PlacesDao.selectAll(it) }

    private val storeAdapter = RowAdapter(13)

    private val placesAdapter = RowAdapter(14)

    private val cacheAdapter = RowAdapter(15)

    private val continuation = Cache(
        RowAdapter(16),
        RowUpdater(2),
        29,
    )

    private val placesCache = Cache(
        RowAdapter(17),
        RowUpdater(3),
        29,
    )

    suspend fun deletePerson(personId: Long) {
        db.query(false, true) { tx -> LocationStoreDao.deletePerson(tx, personId) }
    }

    /**
     * Three separate writes: the faces of person [from] move to [to], then the merge suggestions
     * naming [from] and its person row go.
     */
    suspend fun mergeInto(to: Long, from: Long) {
        db.query(false, true) { tx -> LocationStoreDao.moveFaces(tx, to, from) }
        db.query(false, true) { tx -> LocationStoreDao.dropSuggestionsOf(tx, from) }
        db.query(false, true) { tx -> PlacesCacheDao.deletePerson(tx, from) }
    }

    suspend fun setMe(personId: Long) {
        // The clear runs before flagMe, so the flag for personId is the last of the two writes.
        db.query(false, true) { tx -> PlacesCacheDao.clearMe(tx) }
        db.query(false, true) { tx -> LocationStoreDao.flagMe(tx, personId) }
    }

    suspend fun resetAll() {
        // The steps run in order: cache reset, then store rows, then places, each as a separate
        // query call.
        db.query(false, true) { tx -> PlacesCacheDao.reset(tx) }
        db.query(false, true) { tx -> LocationStoreDao.deleteAll(tx) }
        db.query(false, true) { tx -> PlacesDao.deleteAll(tx) }
    }
}
