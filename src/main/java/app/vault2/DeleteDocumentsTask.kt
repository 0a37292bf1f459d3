/*
 * Deletes each document URI through the platform DocumentsContract and counts the successes;
 * DeleteResultTask runs it on the IO dispatcher and compares the count with the list size.
 */
package app.vault2

import android.net.Uri
import android.provider.DocumentsContract

// Deletes the given documents and returns how many were actually deleted.
class DeleteDocumentsTask(
    private val filesDir: List<Uri>,
    private val repository: FileStore,
) {
    suspend fun invoke(): Int {
        var n = 0
        if (filesDir.isEmpty()) return 0
        for (uri in filesDir) {
            val documents = repository.container.places
            // A delete that throws counts as not deleted, and the loop goes on with the remaining
            // URIs.
            val ok = try {
                DocumentsContract.deleteDocument(documents.app.contentResolver, uri)
            } catch (e: Throwable) {
                false
            }
            if (ok) n++
        }
        return n
    }
}
