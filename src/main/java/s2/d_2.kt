/*
 * androidx.sqlite's SupportSQLiteOpenHelper, reachable as d_2 within package s2.
 */
package s2

import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias d_2 = SupportSQLiteOpenHelper
