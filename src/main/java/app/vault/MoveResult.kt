package app.vault

import android.content.IntentSender

/**
 * The outcome of [VaultStore.moveToVault]: the (mediaId, vault item) pairs stored, the count that
 * failed, and the system request to delete the moved originals (null when none could be made).
 */
class MoveResult(
    val moved: List<Pair<Long, VaultItem>>,
    val failed: Int,
    @JvmField val intentSender: IntentSender?,
) {
    @JvmField val items: ArrayList<Pair<Long, VaultItem>> = ArrayList(moved)
    @JvmField val skipped: Int = failed
}
