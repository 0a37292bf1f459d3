package app.assistant

import android.content.Context
import app.embed.EmbeddingModel
import java.io.File

/**
 * Deletes files in the models folder that no known model uses (partial downloads are kept),
 * then reports how many bytes remain to be downloaded.
 */
class ModelCacheCleaner(private val context: Context) {
    suspend fun run(): Long {
        val dir = File(context.filesDir, "models")
        dir.mkdirs()
        val known = EmbeddingModel.entries.map { it.fileName }.toSet()
        // Directories and ".part" files are left alone. If listing fails, nothing is deleted.
        dir.listFiles()?.forEach { f ->
            if (f.isFile && f.name !in known && !f.name.endsWith(".part")) f.delete()
        }
        // Optional models are skipped. A required file that is missing or has the wrong size
        // counts at its full size.
        return EmbeddingModel.entries
            .filter { !it.optional && (!File(dir, it.fileName).exists() ||
                File(dir, it.fileName).length() != it.sizeBytes) }
            .sumOf { it.sizeBytes }
    }
}
