package app.vault

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import app.vault2.BatchRemoveContinuation
import app.vault2.MoveCommitContinuation
import app.vault2.RefreshFaceIndexContinuation
import app.vault2.VaultViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The vault view model's helper: finishes moves, purges moved photos from the library and
 * reloads the vault list, each through the task written for it.
 */
class VaultSuggestions(app: Application, private val owner: VaultViewModel) {
    val prefs: SharedPreferences = app.getSharedPreferences("vault_suggestions", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(task: Any) = coroutineScope { (task as suspend CoroutineScope.() -> Unit)(this) }

    /** Commits (the originals were deleted) or cancels a move; see MoveCommitContinuation. */
    suspend fun finishMove(confirmed: Boolean, pending: MoveResult) =
        run(MoveCommitContinuation(confirmed, owner, pending, null))

    /** Removes moved photos' rows, face crops and notes from the library. */
    suspend fun delete(mediaIds: ArrayList<Long>) = run(BatchRemoveContinuation(owner, mediaIds, null))

    /**
     * Up to [limit] gallery photos that look like documents (concept "document"), surest first,
     * as suggestions to lock away.
     */
    suspend fun loadSuggestions(limit: Int): List<ConceptMatch> =
        owner.container.database.photoDao().rawQuery(
            SimpleSQLiteQuery(
                "SELECT p.* FROM photo p JOIN photo_concept c ON c.mediaId = p.mediaId WHERE c.conceptId = ? ORDER BY c.score DESC LIMIT ?",
                arrayOf<Any?>("document", limit),
            )
        ).map { ConceptMatch(it, PhotoMeta.DOCUMENT) }

    /** Reloads the vault list from its index. */
    suspend fun refresh() = run(RefreshFaceIndexContinuation(owner, null))
}
