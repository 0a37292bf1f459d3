/*
 * androidx.sqlite's SQLiteConnection as a_2, the receiver of Sqlite.kt's prepare extension.
 */
package r2

import androidx.sqlite.SQLiteConnection

typealias a_2 = SQLiteConnection
