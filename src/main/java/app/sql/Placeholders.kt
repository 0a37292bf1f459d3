package app.sql

/** Room's appendPlaceholders: [count] comma-separated "?". */
fun appendPlaceholders(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)
