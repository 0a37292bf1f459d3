/*
 * Fills a lazy grid scope with the people screen's sections in a fixed order: the header, the
 * action buttons, an optional extra block, either the groups section or an empty-groups
 * placeholder, the pinned people, and then the full people list. Each section's content object is
 * wrapped by p0.d_2 under its own integer key and then passed to gridScope.p for single sections
 * or gridScope.q for lists. Which sections appear depends on controller.uiState, on the current
 * groups.value and on whether people and pinnedPeople are empty.
 */
package app.vault2

import kotlinx.coroutines.CoroutineScope

/** Builds the items of the people grid. */
class PeopleGridContent(
    @JvmField val people: List<*>,
    @JvmField val pinnedPeople: List<*>,
    @JvmField val controller: PeopleController,
    @JvmField val onHeaderClick: Function0<*>,
    @JvmField val onPrimaryClick: Function0<*>,
    @JvmField val onSecondaryClick: Function0<*>,
    @JvmField val launcher: c.n_2,
    @JvmField val scope: CoroutineScope,
    @JvmField val groups: f0.X,
    @JvmField val selectedGroup: f0.X,
    @JvmField val editingGroup: f0.X,
    @JvmField val onPersonClick: Function1<*, *>,
    @JvmField val selectedState: f0.T0_2,
) : (F.j_2) -> Unit {
    /**
     * Sections are handed to gridScope in the order of these calls, so moving a block changes
     * where that section appears in the grid.
     */
    override fun invoke(gridScope: F.j_2) {
        val headerSpan = GridItemLambda(18)
        val headerContent = SectionContent(people, pinnedPeople, onHeaderClick)
        gridScope.p(null, headerSpan, p0.d_2(-270274451, headerContent, true), 5)
        val actionsSpan = GridItemLambda(7)
        val actionsContent = SectionContent(4, onPrimaryClick, onSecondaryClick, launcher, false)
        gridScope.p(null, actionsSpan, p0.d_2(873384356, actionsContent, true), 5)
        // The extra block, built by H.o_2 from scope and controller, is added only while the
        // controller's current UI state has enabled set.
        if (controller.uiState.c().enabled) {
            val extraSpan = GridItemLambda(8)
            val extraContent = H.o_2(scope, controller, 9)
            gridScope.p(null, extraSpan, p0.d_2(2055423432, extraContent, true), 5)
        }
        // This check and the next one test opposite conditions on groups.value, so each pass adds
        // either the groups section or the empty-groups placeholder, never both.
        if (!(groups.value as List<*>).isEmpty()) {
            val groupsSpan = GridItemLambda(9)
            val groupsContent = SectionContent(groups, selectedGroup, editingGroup, 5)
            gridScope.p(null, groupsSpan, p0.d_2(-1808911297, groupsContent, true), 5)
        }
        if ((groups.value as List<*>).isEmpty()) {
            gridScope.p(null, GridItemLambda(10), PeopleSingletons.emptyGroupsContent, 5)
        }
        // For example, with 3 pinned people this adds a title and then a list of size 3, whose
        // keys, spans and content types are all derived from pinnedPeople.
        if (!pinnedPeople.isEmpty()) {
            val pinnedTitleSpan = GridItemLambda(11)
            val pinnedTitle = SectionTitle(pinnedPeople, 0)
            gridScope.p(null, pinnedTitleSpan, p0.d_2(-1692946751, pinnedTitle, true), 5)
            val pinnedKey = GridItemLambda(19)
            // Only the pinned list gets a span object; the main list below passes null in that
            // position.
            val pinnedSpan = PersonSpan(9, 0.toByte())
            val pinnedSize = pinnedPeople.size
            val pinnedKeys = E2.S_2(pinnedKey, pinnedPeople, 24)
            val pinnedSpans = c0.q_2(pinnedSpan, pinnedPeople, 8)
            val pinnedTypes = ContentTypeLookup(pinnedPeople, 26)
            val pinnedItem = PinnedPersonItem(pinnedPeople, onPersonClick, 4)
            // The pinned list and the main list use the same p0.d_2 key, -1117249557, but they
            // wrap different item builders.
            gridScope.q(pinnedSize, pinnedKeys, pinnedSpans, pinnedTypes, p0.d_2(-1117249557, pinnedItem, true))
        }
        // A title over the main list is added only when pinned people are shown above it, so an
        // unpinned-only screen has no title for this list.
        if (!people.isEmpty() && !pinnedPeople.isEmpty()) {
            val peopleTitleSpan = GridItemLambda(20)
            val peopleTitle = SectionTitle(people, 1)
            gridScope.p(null, peopleTitleSpan, p0.d_2(-1634964478, peopleTitle, true), 5)
        }
        // The main list is added on every pass, even when people is empty, in which case its size
        // is 0.
        val peopleKey = GridItemLambda(21)
        val peopleSize = people.size
        val peopleKeys = E2.S_2(peopleKey, people, 25)
        val peopleTypes = ContentTypeLookup(people, 27)
        val personItem = PersonGridItem(people, controller, onPersonClick, selectedState)
        gridScope.q(peopleSize, peopleKeys, null, peopleTypes, p0.d_2(-1117249557, personItem, true))
        // The bottom content follows the same empty-groups test as the placeholder above, so the
        // two appear together.
        if ((groups.value as List<*>).isEmpty()) {
            gridScope.p(null, GridItemLambda(6), PeopleSingletons.bottomContent, 5)
        }
    }
}
