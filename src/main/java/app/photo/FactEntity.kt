package app.photo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** 知识事实（KG）：subject-predicate-object 三元组。 */
@Entity(
    tableName = "fact",
    indices = [Index(value = ["subject", "predicate", "obj"], unique = true)]
)
/**
 * The (subject, predicate, obj) index is unique, so each triple is stored once.
 */
data class FactEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val subject: String,
    val predicate: String,
    val obj: String,
    val confidence: Double = 1.0,
    val source: String,
    val ruleId: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
