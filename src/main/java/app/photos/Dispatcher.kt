package app.photos

/** Room's database under the name the DAO copies hold it by. */
typealias Dispatcher = androidx.room.RoomDatabase
