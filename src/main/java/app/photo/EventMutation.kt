/*
 * Builds deferred writes on the event and fact tables. Each function returns a lambda that, given
 * an open SQLiteConnection, prepares one statement, binds it and steps it once.
 */
package app.photo

import androidx.sqlite.SQLiteConnection

/** Event and fact writes. */
object EventDao {
    /** Set / clear the user's chosen title for an event. */
    fun setUserTitle(key: String, userTitle: String?): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare("UPDATE event SET userTitle = ? WHERE key = ?").use { st ->
            if (userTitle == null) st.bindNull(1) else st.bindText(1, userTitle)
            st.bindText(2, key)
            st.step()
        }
    }

    /**
     * Removes every fact row that matches both subject and predicate; matching nothing is not an
     * error.
     */
    fun deleteFact(subject: String, predicate: String): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare("DELETE FROM fact WHERE subject = ? AND predicate = ?").use { st ->
            st.bindText(1, subject)
            st.bindText(2, predicate)
            st.step()
        }
    }
}
