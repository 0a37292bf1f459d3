package work

import androidx.sqlite.SQLiteConnection

/**
 * One person field written by id, as the people screens save it: [kind] 1 the name, 2 the
 * relation, 3 the birthday ("MM-DD"). A null [value] clears the field.
 */
class WorkQuery(private val value: String?, private val personId: Long, private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val sql = when (kind) {
            1 -> "UPDATE person SET name = ? WHERE id = ?"
            2 -> "UPDATE person SET relation = ? WHERE id = ?"
            else -> "UPDATE person SET birthday = ? WHERE id = ?"
        }
        connection.prepare(sql).use { st ->
            if (value == null) st.bindNull(1) else st.bindText(1, value)
            st.bindLong(2, personId)
            st.step()
        }
    }
}
