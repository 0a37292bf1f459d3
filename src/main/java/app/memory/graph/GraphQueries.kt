package app.memory.graph

import androidx.room.RoomDatabase
import com.telvoto.app.data.db.GraphDao

/** DaoFactory kind 4: the memory-graph DAO. */
class GraphQueries(database: RoomDatabase) : GraphDao(database)
