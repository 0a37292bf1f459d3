/*
 * Builds one UPDATE that stores an estimated place on the photo row with the given mediaId.
 */
package app.photo

import androidx.sqlite.SQLiteConnection

/** Writes an estimated location onto a photo row. */
internal object PhotoLocationUpdate {
    /**
     * All seven est columns are overwritten together; if no photo has this mediaId, nothing
     * changes.
     */
    fun estimate(
        mediaId: Long,
        placeLabel: String,
        city: String,
        lat: Double?,
        lon: Double?,
        confidence: Double,
        level: Int,
        reason: String,
    ): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare(
            "UPDATE photo SET estPlaceLabel = ?, estCity = ?, estLat = ?, estLon = ?, estConfidence = ?, estLevel = ?, estReason = ? WHERE mediaId = ?",
        ).use { st ->
            st.bindText(1, placeLabel)
            st.bindText(2, city)
            // Null coordinates are bound as SQL NULL, so an estimate without a point clears estLat
            // and estLon.
            if (lat == null) st.bindNull(3) else st.bindDouble(3, lat)
            if (lon == null) st.bindNull(4) else st.bindDouble(4, lon)
            st.bindDouble(5, confidence)
            // The Int level is widened because bindLong is the statement's integer binder.
            st.bindLong(6, level.toLong())
            st.bindText(7, reason)
            st.bindLong(8, mediaId)
            st.step()
        }
    }
}
