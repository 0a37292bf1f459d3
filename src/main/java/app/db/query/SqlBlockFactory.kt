package app.db.query

/** What the WorkManager DAO copy keeps as its statement cache (kind 2); nothing reads it. */
class SqlBlockFactory(@JvmField val kind: Int)
