package app.photos

import androidx.room.RoomDatabase

/** Room's database under the name the DAO copies hold it by. */
typealias Dispatcher = RoomDatabase
