package u2

// androidx.sqlite's connection over a SupportSQLiteDatabase; supportDb is its db.
typealias SupportConnection = androidx.sqlite.driver.SupportSQLiteConnection

val SupportConnection.supportDb: androidx.sqlite.db.SupportSQLiteDatabase
    get() = db
