/*
 * Fills a lazy list with a fixed sequence of items: a header, a row of vault and family shortcut
 * cards, a section header, then a grid section and two row sections that all share the same item
 * callback. The states are only handed on to those sections and are never read here.
 */
package app.vault2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class FamilyListContent(
    private val vaultAction: () -> Unit,
    private val registeredCount: Int,
    private val familyAction: () -> Unit,
    private val itemsContent: (Long) -> Unit,
    private val selectionState: MutableState<*>,
    private val itemsState: MutableState<*>,
    private val itemsList: MutableState<*>,
    private val errorState: MutableState<*>,
    private val loadingState: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = headerItem);
        val vaultRow = VaultScreenContent(this.vaultAction, this.registeredCount, this.familyAction);
        scope.item { vaultRow() };
        scope.item(content = sectionHeaderItem);
        val itemsContent = this.itemsContent;
        scope.item { ItemGridSection(itemsContent, selectionState, itemsState, itemsList) };
        scope.item { ItemRowSection(itemsContent, errorState) };
        scope.item { ItemRowSection(itemsContent, loadingState) };
    }
}
