package db.migration

import C3.UnimplementedError
import r2.SQLiteConnection
import s2.SupportSQLiteDatabase
import u2.SupportConnection
import u2.supportDb

/**
 * Base class for a database migration.
 *
 * Each migration can move between 2 versions that are defined by [startVersion] and [endVersion].
 *
 * @constructor Creates a new migration between [startVersion] and [endVersion].
 */
abstract class Migration(
    @JvmField
    val startVersion: Int,
    @JvmField
    val endVersion: Int
) {
    /**
     * Connections that wrap a SupportSQLiteDatabase are routed to the other overload; any other
     * connection throws unless this is overridden.
     */
    open fun migrate(connection: SQLiteConnection) {
        @Suppress("DEPRECATION")
        if (connection is SupportConnection) {
            migrate(connection.supportDb)
        } else {
            throw UnimplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding" +
                    " the migrate(SQLiteConnection) function.",
                0
            )
        }
    }

    /**
     * A subclass must override the overload that matches how the database is opened, or migrating
     * fails at run time.
     */
    open fun migrate(db: SupportSQLiteDatabase): Unit = throw UnimplementedError(
        "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver)" +
            " requires overriding the migrate(SupportSQLiteDatabase) function.",
        0
    )
}
