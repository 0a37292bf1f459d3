package app.recap

/** Last month's recap card: its note [key], [title], the month's record ([body]) and the stored AI note, if any. */
data class MonthRecap(val key: String, val title: String, val body: String, val note: String?)
