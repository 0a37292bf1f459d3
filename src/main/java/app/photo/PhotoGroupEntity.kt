package app.photo

import androidx.room.Entity
import androidx.room.Index

/**
 * One row per photo: mediaId alone is the key, as the stored schema has it, so a photo is in at
 * most one group.
 */
@Entity(tableName = "photo_group", primaryKeys = ["mediaId"], indices = [Index("groupKey")])
data class PhotoGroupEntity(val mediaId: Long, val groupKey: String, val kind: String, val isBest: Boolean)
