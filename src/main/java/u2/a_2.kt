package u2

typealias a_2 = androidx.sqlite.driver.SupportSQLiteConnection
