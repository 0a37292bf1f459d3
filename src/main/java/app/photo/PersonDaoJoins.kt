package app.photo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dao.QueryTask

/*
 * The statements of the person DAO body (LocationRepository) under the names it uses: its reads
 * are the visible people, its writes set "me", merge two people and reset the face data.
 */

/** A person row under the person DAO body's name. */
typealias Place = PersonEntity

@Suppress("UNCHECKED_CAST")
internal object PlacesDao {
    /** Visible people. */
    fun selectAllPersons(c: SQLiteConnection): List<PersonEntity> = LibraryQueries(24)(c) as List<PersonEntity>

    fun selectAll(c: SQLiteConnection): List<Place> = selectAllPersons(c)

    fun selectByName(c: SQLiteConnection, name: String): Place? = selectAllPersons(c).firstOrNull { it.name == name }

    /** Analysed photos back to stage 1. */
    fun deleteAll(c: SQLiteConnection) = LibraryQueries(20)(c)
}

internal object LocationStoreDao {
    /** Deletes the person [id]. */
    fun deletePerson(c: SQLiteConnection, id: Long) = QueryTask(-1, id)(c)

    /** Moves the faces of person [from] to person [to]. */
    fun moveFaces(c: SQLiteConnection, to: Long, from: Long) = PersonIdUpdate.moveFaces(to, from)(c)

    /** Drops the merge suggestions naming person [id]. */
    fun dropSuggestionsOf(c: SQLiteConnection, id: Long) = QueryTask(8, id)(c)

    /** Flags person [id] as "me". */
    fun flagMe(c: SQLiteConnection, id: Long) = QueryTask(18, id)(c)

    /** Every face. */
    fun deleteAll(c: SQLiteConnection) = LibraryQueries(-1)(c)
}

internal object PlacesCacheDao {
    /** Deletes the person [id]. */
    fun deletePerson(c: SQLiteConnection, id: Long) = QueryTask(-1, id)(c)

    /** Nobody is "me". */
    fun clearMe(c: SQLiteConnection) = LibraryQueries(14)(c)

    /** Every person. */
    fun reset(c: SQLiteConnection) = LibraryQueries(27)(c)
}

/** Room's update adapter (EntityDeleteOrUpdateAdapter) of the DAO bodies' upserts; none is run. */
class RowUpdater(val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String = throw UnsupportedOperationException("update adapter $kind")

    override fun bind(statement: SQLiteStatement, entity: Any) = throw UnsupportedOperationException("update adapter $kind")
}

/** The person DAO with its insert adapters, under the name the batch write actions use. */
typealias PhotoDaoImpl = com.telvoto.app.data.db.PersonDao
