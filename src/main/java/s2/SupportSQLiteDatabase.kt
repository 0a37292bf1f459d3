/*
 * androidx.sqlite's SupportSQLiteDatabase, under the same simple name in package s2.
 */
package s2

typealias SupportSQLiteDatabase = androidx.sqlite.db.SupportSQLiteDatabase
