/*
 * Join rows pairing a photo with an event key, each pair unique.
 */
package app.photo

import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "photo_event", primaryKeys = ["mediaId", "eventKey"], indices = [Index("eventKey")])
data class PhotoEventEntity(val mediaId: Long, val eventKey: String)
