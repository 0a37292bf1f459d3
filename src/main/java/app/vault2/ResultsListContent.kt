/*
 * Fills a lazy list in a fixed order: a settings row, one row per EmbeddingModel entry, the filter
 * row, then sections that appear only when the current LabState calls for them. Single blocks go
 * through E.h_2.p and repeated rows through lazy.q. The LabState is read again from stateHolder at
 * each check, so the list reflects that state as it stands at build time.
 */
package app.vault2

import app.assistant.LabState
import app.assistant.LabViewModel
import app.keys.RowKeySelector
import app.lists.IndexedKey
import app.embed.EmbeddingModel
import app.ui.settings.SettingsListItem
import app.vault2.PhotoGroupContent as ListItemContent

class ResultsListContent(val onClick: () -> Any?, val stateHolder: f0.X, val uiState: LabViewModel, val showHeader: Boolean, val compact: Boolean) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val lazy = p1 as E.h_2
        val settingsItem = SettingsListItem(8, onClick)
        E.h_2.p(lazy, p0.d_2(2008392506, settingsItem, true))
        val entries = EmbeddingModel.entries
        val entryCount = entries.size
        val entryContentType = ItemIndexLookup(entries, 20)
        val state = stateHolder
        val entryContent = ReviewLambda(entries, state, 2)
        lazy.q(entryCount, null, entryContentType, p0.d_2(802480018, entryContent, true))
        // Positional mapping: showHeader becomes FilterRowContent's isLoading and compact becomes
        // its hasMore.
        val filterRow = FilterRowContent(showHeader, compact, uiState, state)
        E.h_2.p(lazy, p0.d_2(-1462445647, filterRow, true))
        val message = (state.value as LabState).statusMessage
        if (message != null) {
            val messageCard = MemoryCardContent(message, 1)
            E.h_2.p(lazy, p0.d_2(265113114, messageCard, true))
        }
        // Progress must be strictly positive: a running state with progress 0 adds no progress
        // section.
        if ((state.value as LabState).isRunning && (state.value as LabState).progress > 0) {
            val section = PeopleSectionContent(state, 6)
            E.h_2.p(lazy, p0.d_2(1882642133, section, true))
        }
        if (!(state.value as LabState).results.isEmpty()) {
            val section = PeopleSectionContent(state, 2)
            E.h_2.p(lazy, p0.d_2(-2049469812, section, true))
        }
        if (!(state.value as LabState).highlights.isEmpty()) {
            val section = PeopleSectionContent(state, 3)
            E.h_2.p(lazy, p0.d_2(422310221, section, true))
            // At most ten highlight rows: 14 highlights give 10 rows, 3 give 3.
            val list = (state.value as LabState).highlights.take(10)
            val size = list.size
            val contentType = ItemIndexLookup(list, 21)
            val itemContent = ListItemContent(list, 9)
            lazy.q(size, null, contentType, p0.d_2(802480018, itemContent, true))
        }
        if (!(state.value as LabState).extras.isEmpty()) {
            val section = PeopleSectionContent(state, 4)
            E.h_2.p(lazy, p0.d_2(-1400877042, section, true))
            // Extras are capped at five rows in the same way.
            val list = (state.value as LabState).extras.take(5)
            val size = list.size
            val contentType = ItemIndexLookup(list, 18)
            val itemContent = ListItemContent(list, 7)
            lazy.q(size, null, contentType, p0.d_2(802480018, itemContent, true))
        }
        if (!(state.value as LabState).related.isEmpty()) {
            E.h_2.p(lazy, RelatedResultsHeader)
            val related = (state.value as LabState).related
            val keySelector = RowKeySelector(19)
            val size = related.size
            // Related rows are the only block given a key callback, built from RowKeySelector(19)
            // over the whole related list; the other blocks pass null.
            val key = IndexedKey(keySelector, related, 19)
            val contentType = ItemIndexLookup(related, 19)
            val itemContent = ListItemContent(related, 8)
            lazy.q(size, key, contentType, p0.d_2(802480018, itemContent, true))
        }
        return Unit
    }
}
