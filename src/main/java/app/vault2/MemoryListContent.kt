/*
 * Builds the home screen's lazy list. An instance is called with a LazyListScope and adds items in
 * a fixed order: header, greeting, optional organize card, optional permission prompt, recap
 * cards, quick actions, tools, more button, optional recent events and footer. It keeps no state
 * of its own. It reads the plain values and MutableState fields given at construction, and it
 * decides on each call which optional items appear. The .value reads happen inside invoke, so the
 * item set matches the states at the moment the list content is built.
 */
package app.vault2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.ui.screen.ComposeBlockLambda
import app.gallery.GallerySuggestion
import app.gallery.GalleryViewModel
import app.photo.EventCard
import app.photo.LibraryStats
import app.photo.PhotoEntity
import java.time.Instant
import java.time.ZoneId

/**
 * Content of the home list: header, greeting, organize progress, permission prompt,
 * recap cards, quick actions, tools and recent events.
 */
internal class MemoryListContent(
    private val unorganizedCount: Int,
    private val onOrganizeClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val greeting: String,
    private val organizing: Boolean,
    private val organizeProgress: Int,
    private val scanning: MutableState<Boolean>,
    private val organizeTotal: Int,
    private val permissionPromptVisible: MutableState<Boolean>,
    private val libraryStats: MutableState<LibraryStats>,
    private val onRequestPermission: () -> Unit,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context,
    private val photos: MutableState<List<PhotoEntity>>,
    private val suggestions: MutableState<List<GallerySuggestion>>,
    private val events: MutableState<List<EventCard>>,
    private val onEventClick: (EventCard) -> Unit,
    private val onPhotoClick: (PhotoEntity) -> Unit,
    private val onSuggestionClick: (GallerySuggestion) -> Unit,
    private val viewModel: GalleryViewModel,
    private val onCleanupClick: () -> Unit,
    private val onDuplicatesClick: () -> Unit,
    private val onBackupClick: () -> Unit,
    private val cleanupBusy: MutableState<Boolean>,
    private val duplicatesBusy: MutableState<Boolean>,
    private val backupBusy: MutableState<Boolean>,
    private val onTimelineClick: () -> Unit,
    private val timelineLoading: MutableState<Boolean>,
    private val timelineReady: MutableState<Boolean>,
    private val onMoreClick: () -> Unit,
) : (LazyListScope) -> Unit {
    // Items appear on screen in the order they are added here.
    override fun invoke(scope: LazyListScope) {
        scope.item { HomeHeader(onOrganizeClick, onSettingsClick) }
        scope.item { Greeting(greeting) }
        // The organize card appears only while unorganizedCount is above zero.
        if (unorganizedCount > 0) {
            scope.item {
                OrganizeCard(organizing, organizeProgress, onOrganizeClick, scanning, organizeTotal, unorganizedCount)
            }
        }
        // The prompt shows when it is explicitly flagged visible. It also shows when the library
        // reports zero photos and no scan is running, so a zero count during a scan does not bring
        // it up.
        if (permissionPromptVisible.value || (libraryStats.value.photoCount == 0 && !scanning.value)) {
            scope.item {
                PermissionPrompt(onRequestPermission, libraryStats, permissionPromptVisible, permissionLauncher, context)
            }
        }
        // Photos are grouped by the year of takenAt in the device's time zone, and only the two
        // newest years are kept. Each year card gets the first photo of that year's group in list
        // order, plus the group's size.
        val cards = buildList<HomeCard> {
            // At most two yearly recaps, then suggestions, then events with a cover
            photos.value
                .groupBy { Instant.ofEpochMilli(it.takenAt).atZone(ZoneId.systemDefault()).year }
                .entries
                .sortedWith(compareByDescending { it.key })
                .take(2)
                .forEach { add(YearRecapCard(it.value.first(), it.value.size)) }
            // Every suggestion is added before any event, so suggestions can use up the event
            // slots.
            for (suggestion in suggestions.value) {
                add(SuggestionCard(suggestion))
            }
            // Only events with a cover are used, and they fill the slots left under six. Two year
            // cards plus three suggestions give size 5, leaving one event. With seven suggestions,
            // size is 9, the coerced value is 6 and no events are taken; the outer take(6) then
            // trims the suggestions.
            events.value
                .filter { it.coverUri != null }
                .take(6 - size.coerceAtMost(6))
                .forEach { add(EventRecapCard(it)) }
        }.take(6)
        // The recap carousel is skipped when no card was built.
        if (cards.isNotEmpty()) {
            scope.item { RecapCards(cards, onEventClick, onPhotoClick, onSuggestionClick, viewModel) }
        }
        // Last month's look-back card (ComposeBlockLambda 7), which shows itself only when there is a recap.
        scope.item { ComposeBlockLambda(viewModel, 7).invoke(this, currentComposer, 0) }
        scope.item { QuickActions(viewModel) }
        scope.item {
            ToolsSection(
                onCleanupClick,
                onDuplicatesClick,
                onBackupClick,
                cleanupBusy,
                duplicatesBusy,
                backupBusy,
                onTimelineClick,
                timelineLoading,
                timelineReady,
            )
        }
        scope.item { MoreButton(onMoreClick) }
        // RecentEvents receives the events state itself, not the list read here.
        if (events.value.isNotEmpty()) {
            scope.item { RecentEvents(events, onTimelineClick, onEventClick) }
        }
        scope.item { HomeFooter() }
    }
}
