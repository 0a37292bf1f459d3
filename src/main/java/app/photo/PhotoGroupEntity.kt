package app.photo

import androidx.room.Entity

/**
 * Because kind is in the key, one photo can join a group under several kinds.
 */
@Entity(tableName = "photo_groups", primaryKeys = ["mediaId", "groupKey", "kind"])
data class PhotoGroupEntity(val mediaId: Long, val groupKey: String, val kind: String, val isBest: Boolean)
