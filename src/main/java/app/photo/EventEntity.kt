package app.photo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** 事件实体。 */
@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey val key: String,
    val kind: String,
    val title: String,
    val userTitle: String?,
    val aiTitle: String?,
    val aiSummary: String?,
    val aiType: String?,
    val aiText: String?,
    val reason: String,
    val rule: String,
    val startAt: Long,
    val endAt: Long,
    val placeLabel: String?,
    val photoCount: Int,
    val personCount: Int,
    val coverMediaId: Long,
)
