/*
 * Reads and rewrites photo rows and their place estimates through a Dispatcher. Bulk writes are
 * wrapped as suspend continuations that inTransaction runs: updatePlaces hands it replaceEstimates
 * and updateBatch hands it updateEstimates. Queries over long id lists are split into chunks of
 * 500 ids, one statement per chunk. Reads pass (true, false) to query, while writes pass (false,
 * true).
 */
package app.photo

import app.adapter.RowAdapter
import app.cache.Cache
import app.photos.Dispatcher
import app.sql.appendPlaceholders

class PhotoDao(
    private val db: Dispatcher,
) {
    private val photoAdapter = RowAdapter(7)

    private val placeAdapter = RowAdapter(8)

    private val photoCache = Cache(
        RowAdapter(9),
        RowUpdater(0),
        29,
    )

    suspend fun countAll(): Int =
        db.query(true, false) { PhotoQueries.countAll(it) }

    suspend fun clearAll() {
        db.query(false, true) { PhotoQueries.deleteAll(it) }
    }

    suspend fun getAllPhotos(): List<Photo> =
        db.query(true, false) { PhotoQueries.selectAll(it) }

    suspend fun updatePlaces(estimates: ArrayList<PlaceEstimate>, mediaIds: ArrayList<Long>) {
        db.inTransaction(UpdateEstimatesContinuation(this, estimates, mediaIds))
    }

    // Clears the estimate columns of the given photos in batches of 500 ids, then writes each estimate.
    suspend fun replaceEstimates(estimates: List<PlaceEstimate>, mediaIds: List<Long>) {
        // Every listed photo is cleared first, so a photo in mediaIds with no matching estimate
        // ends with null estimate columns. For example, 1,201 ids give chunks of 500, 500 and 201,
        // which makes three UPDATE statements, and an empty list issues none.
        mediaIds.chunked(500).forEach { ids ->
            val builder = StringBuilder()
            builder.append("UPDATE photo SET estPlaceLabel = NULL, estConfidence = NULL, estCity = NULL, estLat = NULL, estLon = NULL, estLevel = NULL, estReason = NULL WHERE mediaId IN (")
            appendPlaceholders(builder, ids.size)
            val sql = builder.append(")").toString()
            db.query(false, true) { tx ->
                tx.execute(sql, ids)
            }
        }
        // Each estimate's fields are read into locals before its query lambda, with one
        // updateEstimate call per estimate, and this starts only after all clearing is done.
        estimates.forEach { estimate ->
            val mediaId = estimate.mediaId
            val placeLabel = estimate.placeLabel
            val estCity = estimate.city
            val estLat = estimate.lat
            val estLon = estimate.lon
            val confidence = estimate.confidence
            val estLevel = estimate.level
            val estReason = estimate.reason
            db.query(false, true) { tx ->
                PhotoQueries.updateEstimate(tx, mediaId, placeLabel, confidence, estCity, estLat, estLon, estLevel, estReason)
            }
        }
    }

    suspend fun updateEstimates(estimates: ArrayList<Any>, list: ArrayList<Any>) {
        // Both deletes run before the two inserts, so the rows inserted here are not removed by
        // them.
        db.query(false, true) { tx -> PhotoQueries.deletePlaces(tx) }
        db.query(false, true) { tx -> PhotoQueries.deleteOrphanPhotoPlaceLinks(tx) }
        db.query(false, true) { tx -> photoAdapter.insert(tx, estimates) }
        db.query(false, true) { tx -> placeAdapter.insert(tx, list) }
    }

    suspend fun updateBatch(estimates: ArrayList<Any>, list: ArrayList<Any>) {
        // This follows the same pattern as updatePlaces: updateEstimates runs inside
        // db.inTransaction through the continuation.
        db.inTransaction(UpdateBatchContinuation(this, estimates, list))
    }

    suspend fun updateLocation(
        id: Long,
        placeLabel: String,
        estCity: String,
        estReason: String,
    ) {
        db.query(false, true) { tx ->
            PhotoQueries.updateLocation(tx, id, placeLabel, estCity, estReason)
        }
    }

    /**
     * Like replaceEstimates, the ids are bound in chunks of 500, one statement per chunk.
     */
    suspend fun getPhotosByMediaIds(mediaIds: List<Long>): List<Photo> {
        val photos = ArrayList<Photo>()
        // Results are appended in chunk order, so an id repeated across two chunks returns its
        // photo twice, and an empty list returns an empty list.
        mediaIds.chunked(500).forEach { ids ->
            val builder = StringBuilder()
            builder.append("SELECT * FROM photo WHERE mediaId IN (")
            appendPlaceholders(builder, ids.size)
            val sql = builder.append(")").toString()
            photos.addAll(db.query(true, false) {
                it.select(
                    sql = sql,
                    args = ids,
                ) { stmt -> PhotoQueries.decode(stmt) }
            })
        }
        return photos
    }

    suspend fun getEstimates() =
        db.query(true, false) { PhotoQueries.selectEstimated(it) }

    suspend fun getLabels(): List<String> =
        db.query(true, false) { PhotoQueries.distinctLabel(it) }

    suspend fun getLevels() =
        db.query(true, false) { PhotoQueries.distinctCityLevel(it) }

    suspend fun getPlaceByLabel(name: String, estLevel: Int) =
        db.query(true, false) { PhotoQueries.selectEstimatedTimestamp(it, name, estLevel) }

    suspend fun getCities() =
        db.query(true, false) { PhotoQueries.distinctCity(it) }

    suspend fun getPlaces() =
        db.query(true, false) { PhotoQueries.selectPlaces(it) }

}
