/*
 * androidx.sqlite's SQLiteConnection, under the same simple name in package r2.
 */
package r2

typealias SQLiteConnection = androidx.sqlite.SQLiteConnection
