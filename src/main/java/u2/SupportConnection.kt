package u2

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.driver.SupportSQLiteConnection

// androidx.sqlite's connection over a SupportSQLiteDatabase; supportDb is its db.
typealias SupportConnection = SupportSQLiteConnection

val SupportConnection.supportDb: SupportSQLiteDatabase
    get() = db
