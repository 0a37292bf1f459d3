package r2

typealias a_2 = androidx.sqlite.SQLiteConnection
