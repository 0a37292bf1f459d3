package s2

typealias d_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
