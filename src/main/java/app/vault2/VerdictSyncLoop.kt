/*
 * Refreshes the owner's suggestion list. When the on-device model is downloaded, it then asks the
 * model a yes/no question about each unjudged suggestion's image and stores the answers as
 * verdicts. Verdicts live in a string set of "id:flag" entries in the manager's preferences, and a
 * "no" removes the suggestion from the shown list. Progress is published as index-to-batch-size
 * pairs and set back to null at the end.
 */
package app.vault2

import ai.LlmEngine
import ai.agent.LlmEngineHolder
import app.faces.id

class VerdictSyncLoop(
    private val owner: VaultViewModel,
) {
    suspend fun load() {
        val stateValue = owner.suggestions;
        // A failed load publishes an empty list instead of throwing.
        val suggestions = runCatching { owner.manager.loadSuggestions(30) }
            .getOrDefault(emptyList());
        stateValue.value = suggestions;
        val appContext = owner.app;
        if (!LlmEngineHolder.isModelDownloaded(appContext)) return;
        val verdictSet = owner.manager.prefs.getStringSet("verdicts", emptySet())!!;
        val destination = ArrayList<Pair<Long, Boolean>>();

        for (entry in verdictSet) {
            val parts = entry.split(':', limit = 6);
            val id = parts[0].toLongOrNull();
            // Entries without a numeric id are dropped. Flag "1" means yes and anything else means
            // no, so "42:0" maps 42 to false.
            val verdict = if (id != null) {
                id to (parts.getOrNull(1) == "1")
            } else {
                null
            };

            if (verdict != null) {
                destination.add(verdict);
            }
        }

        val verdicts = destination.toMap();
        // Matches already judged "no" are hidden.
        stateValue.value = suggestions.filter { verdicts[it.item.id] != false };
        val unknownMatches = suggestions.filter { !verdicts.containsKey(it.item.id) };
        // At most 24 suggestions are asked per run. Progress goes 0 to 24, then 1 to 24, and so
        // on, and the index never reaches the size.
        val batch = unknownMatches.take(24);
        batch.forEachIndexed { index, currentItem ->
            owner.progress.value = index to batch.size;
            val bytes = LlmEngine.loadImageBytes(appContext, currentItem.item.uri, 512);
            if (bytes != null) {
                // An ordinal above 3 throws, which ends the run without resetting progress.
                val subject = when (currentItem.category.ordinal) {
                    0 -> ""
                    1 -> ""
                    2 -> "\uac1c\uc778\uc815\ubcf4\uac00 \ub2f4\uae34 \uc11c\ub958(\uacc4\uc57d\uc11c\u00b7\uc99d\uba85\uc11c\u00b7\uc9c4\ub2e8\uc11c\u00b7\uba85\uc138\uc11c \ub4f1)"
                    3 -> "\ub2e4\ub978 \uc0ac\ub78c\uc5d0\uac8c \ubcf4\uc774\uae30 \ubbfc\uac10\ud55c \ub178\ucd9c \uc0ac\uc9c4"
                    else -> throw NoWhenBranchMatchedException()
                };
                val prompt = "" + subject +
                    "\uc744(\ub97c) \ucc0d\uc740 \uc0ac\uc9c4\uc774\uc57c? \u2018\uc608\u2019 \ub610\ub294 \u2018\uc544\ub2c8\uc624\u2019 \ud55c \ub2e8\uc5b4\ub85c\ub9cc \ub2f5\ud574.";
                val answer = LlmEngine.askYesNo(appContext, prompt, bytes);
                if (answer == false) {
                    val current = owner.suggestions;
                    current.value = current.value?.filter { it.item.id != currentItem.item.id };
                }
                if (answer != null) {
                    val manager = owner.manager;
                    val id = currentItem.item.id;
                    val flag = if (answer) 1 else 0;
                    val prefs = manager.prefs;
                    val editor = prefs.edit();
                    // The set is read again for each answer, so earlier writes in this run are
                    // kept. A null answer stores nothing, so that item is asked again on the next
                    // run.
                    val stored = prefs.getStringSet("verdicts", emptySet())!!;
                    editor.putStringSet("verdicts", stored + "$id:$flag").apply();
                }
            }
        }

        owner.progress.value = null;
    }
}
