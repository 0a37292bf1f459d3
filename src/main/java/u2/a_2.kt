/*
 * Names SupportSQLiteConnection as a_2 in package u2.
 */
package u2

import androidx.sqlite.driver.SupportSQLiteConnection

typealias a_2 = SupportSQLiteConnection
