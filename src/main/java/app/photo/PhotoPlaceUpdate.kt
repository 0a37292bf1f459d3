/*
 * Runs one parameterized UPDATE on the photo row that matches mediaId. It writes the four place
 * fields and sets geoDone to 1 in the same statement. It is invoked as a function on an open
 * SQLite connection.
 */
package app.photo

/**
 * 사진 한 장의 장소 정보를 갱신하고 geoDone 을 1 로 표시하는 UPDATE.
 */
class PhotoPlaceUpdate(
    private val placeLabel: String?,
    private val placeCity: String?,
    private val placeRegion: String?,
    private val countryCode: String?,
    private val mediaId: Long,
) : (androidx.sqlite.SQLiteConnection) -> Unit {
    override fun invoke(conn: androidx.sqlite.SQLiteConnection) {
        val stmt = conn.prepare(
            "UPDATE photo SET placeLabel = ?, placeCity = ?, placeRegion = ?, " +
                "countryCode = ?, geoDone = 1 WHERE mediaId = ?"
        )
        try {
            // Each null field is bound as SQL NULL, so a missing value clears the stored column
            // rather than keeping it.
            if (placeLabel == null) stmt.bindNull(1) else stmt.bindText(1, placeLabel)
            if (placeCity == null) stmt.bindNull(2) else stmt.bindText(2, placeCity)
            if (placeRegion == null) stmt.bindNull(3) else stmt.bindText(3, placeRegion)
            if (countryCode == null) stmt.bindNull(4) else stmt.bindText(4, countryCode)
            stmt.bindLong(5, mediaId)
            // A single step runs the UPDATE; if no row has this mediaId, nothing changes and
            // nothing is reported.
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
