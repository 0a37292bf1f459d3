package sqlite

/** androidx.sqlite's connection under the package the WorkManager copies name. */
typealias SQLiteConnection = androidx.sqlite.SQLiteConnection
