/*
 * Works through the item entries kept in the owner's pending preferences. Entries whose content
 * URI still resolves are deleted from places, while the rest have their numbers collected and
 * passed to the owner's handleMissingItems. The preferences are cleared after each full pass.
 */
package app.vault2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class PendingItemsLoader(
    private val owner: VaultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val prefs = owner.pendingPrefs;
        // While a pending move is set, nothing runs and the stored entries stay in place.
        if (owner.pendingMove != null) return;
        val pendingSet = prefs.getStringSet("items", null);
        if (pendingSet != null) {
            val pendingIds: MutableList<Long> = ArrayList();

            for (entry in pendingSet) {
                val parts = entry.split('|', limit = 3);
                val id = parts[0];
                val number = parts.getOrNull(1)?.toLongOrNull();
                val uriString = parts.getOrNull(2) ?: "";

                if (!uriString.isBlank()) {
                    // The entry's content is still there when the query finds a row.
                    val exists = runCatching {
                        owner.app
                            .contentResolver
                            .query(
                                Uri.parse(uriString),
                                arrayOf("_id"),
                                null,
                                null,
                                null
                            )
                            ?.use { it.moveToFirst() } ?: false
                    }.getOrDefault(false);

                    if (exists) {
                        // A failed delete is ignored, and the entry is still skipped rather than
                        // reported as missing.
                        runCatching {
                            owner.container
                                .places
                                .deleteItem(id);
                        };
                        continue;
                    }
                }

                if (number != null) {
                    pendingIds.add(number);
                }
            }

            prefs.edit().clear().apply();
            if (!pendingIds.isEmpty()) {
                owner.handleMissingItems(pendingIds);
            }
        }
    }
}
