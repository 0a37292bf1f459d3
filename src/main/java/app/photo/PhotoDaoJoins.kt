package app.photo

import ai.agent.DatabaseQueries
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/*
 * The names the photo DAO body (PhotoDao) and the person DAO body (LocationRepository) use for
 * Room's calls and for their statements.
 */

/** The photo row under the photo DAO's name. */
typealias Photo = PhotoEntity

/** A photo's place estimate under the photo DAO's name. */
typealias PlaceEstimate = EstimateRow

val EstimateRow.mediaId: Long get() = id
val EstimateRow.placeLabel: String get() = label

/** Room's performSuspending: [block] on a connection, read-only or in a write transaction. */
internal suspend fun <R> RoomDatabase.query(isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    performSuspending(this, isReadOnly, inTransaction, block)

/** Room's performInTransactionSuspending. */
internal suspend fun <R> RoomDatabase.inTransaction(block: suspend () -> R): R = performInTransactionSuspending(this, block)

/** Runs the statement [sql] with [ids] bound in order. */
internal fun SQLiteConnection.execute(sql: String, ids: List<Long>) = PhotoSql.execWithIds(sql, ids)(this)

/** Runs the query [sql] with [args] bound in order and maps each row with [row]. */
internal fun <T> SQLiteConnection.select(sql: String, args: List<Long>, row: (SQLiteStatement) -> T): List<T> =
    prepare(sql).use { st ->
        args.forEachIndexed { i, id -> st.bindLong(i + 1, id) }
        buildList { while (st.step()) add(row(st)) }
    }

private fun SQLiteConnection.texts(sql: String): List<String> = prepare(sql).use { st ->
    buildList { while (st.step()) add(st.getText(0)) }
}

/** The photo DAO's statements. */
@Suppress("UNCHECKED_CAST")
internal object PhotoQueries {
    fun countAll(c: SQLiteConnection): Int = c.prepare("SELECT COUNT(*) FROM photo").use { if (it.step()) it.getLong(0).toInt() else 0 }

    fun deleteAll(c: SQLiteConnection) {
        c.prepare("DELETE FROM photo").use { it.step() }
    }

    fun selectAll(c: SQLiteConnection): List<Photo> = c.select("SELECT * FROM photo", emptyList(), ::decode)

    fun updateEstimate(
        c: SQLiteConnection, mediaId: Long, placeLabel: String, confidence: Double, city: String,
        lat: Double?, lon: Double?, level: Int, reason: String,
    ) = PhotoLocationUpdate.estimate(mediaId, placeLabel, city, lat, lon, confidence, level, reason)(c)

    /** Every event (the events-and-links replacement deletes before it inserts). */
    fun deletePlaces(c: SQLiteConnection) = DatabaseQueries(20)(c)

    /** Every photo-event link. */
    fun deleteOrphanPhotoPlaceLinks(c: SQLiteConnection) = DatabaseQueries(21)(c)

    /** Makes a confirmed location the photo's place. */
    fun updateLocation(c: SQLiteConnection, mediaId: Long, label: String, city: String, region: String) {
        c.prepare("UPDATE photo SET placeLabel = ?, placeCity = ?, placeRegion = ?, placeSource = 'user' WHERE mediaId = ?").use { st ->
            st.bindText(1, label)
            st.bindText(2, city)
            st.bindText(3, region)
            st.bindLong(4, mediaId)
            st.step()
        }
    }

    fun decode(st: SQLiteStatement): Photo = st.readMediaEntity()

    /** Estimates at level 2 (high) with a city. */
    fun selectEstimated(c: SQLiteConnection): List<HighEstimate> = DatabaseQueries(15)(c) as List<HighEstimate>

    fun distinctLabel(c: SQLiteConnection): List<String> =
        c.texts("SELECT DISTINCT estPlaceLabel FROM photo WHERE estPlaceLabel IS NOT NULL")

    fun distinctCityLevel(c: SQLiteConnection): List<Pair<String, Int>> =
        c.prepare("SELECT DISTINCT estCity, estLevel FROM photo WHERE estCity IS NOT NULL AND estLevel IS NOT NULL").use { st ->
            buildList { while (st.step()) add(st.getText(0) to st.getLong(1).toInt()) }
        }

    fun selectEstimatedTimestamp(c: SQLiteConnection, label: String, level: Int): List<Long> =
        c.prepare("SELECT takenAt FROM photo WHERE estPlaceLabel = ? AND estLevel = ? ORDER BY takenAt").use { st ->
            st.bindText(1, label)
            st.bindLong(2, level.toLong())
            buildList { while (st.step()) add(st.getLong(0)) }
        }

    fun distinctCity(c: SQLiteConnection): List<String> = LibraryQueries(4)(c) as List<String>

    fun selectPlaces(c: SQLiteConnection): List<String> =
        c.texts("SELECT DISTINCT placeLabel FROM photo WHERE placeLabel IS NOT NULL")
}
