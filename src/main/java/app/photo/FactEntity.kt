package app.photo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** 知识事实（KG）：subject-predicate-object 三元组。 */
@Entity(
    tableName = "knowledge_facts",
    indices = [Index("subject"), Index("predicate"), Index("obj")]
)
/**
 * The three indexes are not unique, so the same triple can be stored more than once.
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
