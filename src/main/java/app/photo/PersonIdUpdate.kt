/*
 * Produces single-statement updates on the face, person and person_suggestion tables, each
 * returned as a lambda to run later on a SQLiteConnection.
 */
package app.photo

import androidx.sqlite.SQLiteConnection

/**
 * Parameters are declared in placeholder order, with the SET value first and the WHERE value
 * second, which is why the target id comes before the source id.
 */
internal object PersonIdUpdate {
    /** Moves every face of [fromPersonId] to [toPersonId]. */
    fun moveFaces(toPersonId: Long, fromPersonId: Long): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare("UPDATE face SET personId = ? WHERE personId = ?").use { st ->
            st.bindLong(1, toPersonId); st.bindLong(2, fromPersonId); st.step()
        }
    }

    /** Sets the cover face only when the person has none yet. */
    fun setCoverFaceIfMissing(coverFaceId: Long, personId: Long): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare("UPDATE person SET coverFaceId = ? WHERE id = ? AND coverFaceId IS NULL").use { st ->
            st.bindLong(1, coverFaceId); st.bindLong(2, personId); st.step()
        }
    }

    /**
     * Matches only the exact (a, b) order given; a row stored as (b, a) is left unchanged.
     */
    fun rejectSuggestion(personA: Long, personB: Long): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare("UPDATE person_suggestion SET rejected = 1 WHERE a = ? AND b = ?").use { st ->
            st.bindLong(1, personA); st.bindLong(2, personB); st.step()
        }
    }
}
