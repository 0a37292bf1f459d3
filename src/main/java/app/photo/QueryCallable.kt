/*
 * Runs a SQL statement on a connection and turns its rows into one of five result shapes, chosen
 * by kind. Every branch keeps the same order: prepare the SQL, let the RoomRawQuery's
 * statementWrapper bind the arguments, step through the rows, then close the statement in finally
 * so it is released even when reading throws. Kind 2 is the default and yields MediaEntity rows.
 * Kind 3 yields LabelCount rows, kind 1 the first column as Long, kind 0 a single TimeRange, and
 * any other value a scalar Int.
 */
package app.photo

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomRawQuery

/**
 * 연결에서 SQL 을 준비·바인딩해 실행하고 결과를 읽는 콜백.
 *
 * kind 로 어떤 Int / TimeRange / Room entity / List 를 만들지 분기.
 */
class QueryCallable(
    private val sql: String,
    private val queryWrapper: RoomRawQuery,
    private val kind: Int = 2,    // 0 = TimeRange, 1 = List<Long>, 2 = List<Any?> (Room entity), 3 = List<LabelCount>, default = Int (scalar)
    ) : (androidx.sqlite.SQLiteConnection) -> Any? {
        override fun invoke(conn: androidx.sqlite.SQLiteConnection): Any? {
            return when (kind) {
                2 -> {
                    // Room entity 리스트.
                    val stmt = conn.prepare(sql)
                    val list = ArrayList<MediaEntity>()
                    try {
                        queryWrapper.statementWrapper.invoke(stmt)
                        // Rows are appended in result order; an empty result gives an empty list,
                        // not an exception.
                        while (stmt.step()) list.add(stmt.readMediaEntity())
                    } finally {
                        stmt.close()
                    }
                    list
                }
                3 -> {
                    // LabelCount(label?, n) 리스트.
                    val stmt = conn.prepare(sql)
                    val list = ArrayList<LabelCount>()
                    try {
                        queryWrapper.statementWrapper.invoke(stmt)
                        // label 은 NULL 가능 → getColumnIndex (없으면 -1, 던지지 않음).
                        val labelIdx = getColumnIndex(stmt, "label")
                        // The n column must exist; getColumnIndexOrThrow fails before any row is
                        // read.
                        val nIdx = getColumnIndexOrThrow(stmt, "n")
                        while (stmt.step()) {
                            val labelText = if (labelIdx == -1 || stmt.isNull(labelIdx)) null else stmt.getText(labelIdx)
                            // The count is read as Long and narrowed with toInt, so a value above
                            // Int.MAX_VALUE wraps.
                            val nCount = if (nIdx == -1) 0 else stmt.getLong(nIdx).toInt()
                            list.add(LabelCount(labelText, nCount))
                        }
                    } finally {
                        stmt.close()
                    }
                    list
                }
                1 -> {
                    val stmt = conn.prepare(sql)
                    val list = ArrayList<Long>()
                    try {
                        queryWrapper.statementWrapper.invoke(stmt)
                        // Only the first column is read, one Long per row; any other selected
                        // columns are ignored.
                        while (stmt.step()) list.add(stmt.getLong(0))
                    } finally {
                        stmt.close()
                    }
                    list
                }
                0 -> {
                    val stmt = conn.prepare(sql)
                    try {
                        queryWrapper.statementWrapper.invoke(stmt)
                        val iMin = getColumnIndex(stmt, "minAt")
                        // minAt may be absent, which leaves min null, but a missing maxAt column
                        // throws.
                        val iMax = getColumnIndexOrThrow(stmt, "maxAt")
                        // Only a result with no row throws; a row whose columns are NULL still
                        // yields TimeRange(null, null), as MIN/MAX over zero matching rows
                        // returns.
                        if (!stmt.step()) {
                            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.telvoto.app.`data`.db.TimeRange'.")
                        }
                        val min = if (iMin == -1 || stmt.isNull(iMin)) null else stmt.getLong(iMin)
                        val max = if (iMax == -1 || stmt.isNull(iMax)) null else stmt.getLong(iMax)
                        TimeRange(min, max)
                    } finally {
                        stmt.close()
                    }
                }
                else -> {
                    // 단일 Int 칼럼 (COUNT 같은 scalar 쿼리). 빈 결과 → 0.
                    val stmt = conn.prepare(sql)
                    try {
                        queryWrapper.statementWrapper.invoke(stmt)
                        // Reads only the first row's first column, so COUNT(*) = 42 returns 42; a
                        // query with no row returns 0.
                        if (stmt.step()) stmt.getLong(0).toInt() else 0
                    } finally {
                        stmt.close()
                    }
                }
            }
        }
    }
