package app.photo

import androidx.room.Entity
import androidx.room.Index

/**
 * Because kind is in the key, one photo can join a group under several kinds.
 */
@Entity(tableName = "photo_group", primaryKeys = ["mediaId"], indices = [Index("groupKey")])
data class PhotoGroupEntity(val mediaId: Long, val groupKey: String, val kind: String, val isBest: Boolean)
