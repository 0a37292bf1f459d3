package r2

import androidx.sqlite.SQLiteStatement as Statement

// androidx.sqlite's connection and statement under the names the callers use.
typealias c_2 = Statement

/** prepare */
fun a_2.X(sql: String): c_2 = prepare(sql)

/** step */
fun c_2.S(): Boolean = step()

/** bindLong */
fun c_2.e(index: Int, value: Long) = bindLong(index, value)

/** bindDouble */
fun c_2.c(index: Int, value: Double) = bindDouble(index, value)

/** getText */
fun c_2.l(index: Int): String = getText(index)
