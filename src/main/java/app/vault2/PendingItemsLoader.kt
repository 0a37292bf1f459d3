package app.vault2

import android.net.Uri

class PendingItemsLoader(
    private val owner: VaultViewModel,
) {
    suspend fun load() {
        val prefs = owner.pendingPrefs;
        if (owner.pendingBatch != null) return;
        val pendingSet = prefs.getStringSet("items", null);
        if (pendingSet != null) {
            val pendingIds: MutableList<Long> = ArrayList();

            for (entry in pendingSet) {
                val parts = entry.split(*charArrayOf(), limit = 2);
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
                                arrayOf(""),
                                null,
                                null,
                                null
                            )
                            ?.use { it.moveToFirst() } ?: false
                    }.getOrDefault(false);

                    if (exists) {
                        runCatching {
                            owner.container
                                .itemRepository()
                                .restore(id);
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
