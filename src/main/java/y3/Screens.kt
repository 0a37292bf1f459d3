package y3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import app.vault2.topListSections
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.cards.DateAccuracy
import app.cards.EventCardItem
import app.photo.GridPhoto
import app.photo.PersonSummary
import app.theme.AppShapes
import app.theme.ThemeColors
import app.vault2.ItemListContent
import app.gesture.ItemMapper
import app.vault2.BuildGraphContinuation
import app.vault2.FamilyListContent
import app.vault2.ItemRowContent
import app.vault2.ItemSectionContent
import app.vault2.SectionContentLambda
import app.vault2.SectionType
import app.vault2.SelectionSyncAction
import app.vault2.StatsCardsContent
import app.vault2.category
import app.vault2.displayName
import app.vault2.displayTitle
import app.vault2.formatDateRange
import coil3.compose.AsyncImage
import i18n.Lang
import java.io.File

// The screens the navigation graph's routes open, in their plainest form around the list bodies
// of app.vault2.

/** Photos tab: every photo, newest first, in a grid grouped by day; a similar-photo group shows
 * its best shot with a +N badge. A tap stores the grid's photos for the viewer and opens one. */
@Composable
fun showGroupedByDate(viewModel: AssistantViewModel, onOpenPhoto: (Long) -> Unit) {
    val photos = viewModel.photos.collectAsState()
    val groups = viewModel.groups.collectAsState()
    val byDay: State<List<Pair<String, List<GridPhoto>>>> = remember {
        derivedStateOf { groupByDay(photos.value) }
    }
    val extra = remember { derivedStateOf { groups.value.associate { it.bestId to it.count - 1 } } }
    val showBadges = remember { mutableStateOf(true) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(2.dp),
    ) {
        for ((day, dayPhotos) in byDay.value) {
            item(key = "day:$day", span = { ItemMapper(6)(this) as GridItemSpan }) {
                Text(
                    day,
                    modifier = Modifier.padding(start = 12.dp, top = 16.dp, bottom = 8.dp),
                    color = ThemeColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Each cell is the compiled grid cell: thumbnail, +N badge, a tap through SelectionSyncAction.
            items(
                dayPhotos.size,
                key = { dayPhotos[it].mediaId },
                itemContent = ItemRowContent(dayPhotos, viewModel, byDay, onOpenPhoto, extra.value, showBadges)
                    as @Composable LazyGridItemScope.(Int) -> Unit,
            )
        }
    }
}

/** [photos] (newest first) as (day, photos of that day) pairs, days newest first. */
fun groupByDay(photos: List<GridPhoto>): List<Pair<String, List<GridPhoto>>> =
    photos.sortedByDescending { it.takenAt }.groupBy { formatDateRange(it.takenAt) }.toList()

/** Events route: "All events" with the count, then one card per event; a tap opens the event. */
@Composable
fun eventListScreen(viewModel: AssistantViewModel, onBack: () -> Unit, onOpenEvent: (String) -> Unit) {
    val events = viewModel.events.collectAsState()
    val header = remember(onBack, events) { ItemSectionContent(onBack, events, 0) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
    ) {
        item { header(this) }
        // Each card is the compiled event row (BuildGraphContinuation 0): cover, title, photo count.
        val list = events.value
        items(
            list.size,
            key = { ItemMapper(9)(list[it])!! },
            itemContent = BuildGraphContinuation(list, onOpenEvent, 0) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}

/**
 * People route: PeopleGridContent's grid: the header with the count, the same-person suggestions
 * when there are any, then everyone with a face, "me" first, as avatars with name and photo count.
 */
@Composable
fun showPersonAndAnalysis(viewModel: AssistantViewModel, onBack: () -> Unit, onOpenAnalysis: () -> Unit, onOpenPerson: (Long) -> Unit) {
    val people = viewModel.people.collectAsState()
    val suggestions = viewModel.suggestions.collectAsState()
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()) {}
    val groups = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
    val selectedGroup = remember { mutableStateOf<Any?>(null) }
    val editingGroup = remember { mutableStateOf<Any?>(null) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(12.dp),
    ) {
        val sorted = people.value.sortedByDescending { it.isMe }
        // The grid shows the suggestions item while there are any (uiState): read here, so a new
        // list of suggestions rebuilds the grid.
        suggestions.value
        app.vault2.PeopleGridContent(
            sorted, emptyList<Any?>(), viewModel, onBack, onOpenAnalysis, {}, launcher, scope, groups, selectedGroup, editingGroup,
            { id: Any? -> onOpenPerson(id as Long) }, selectedGroup,
        ).invoke(this)
    }
}

/** Library tab: the vault and family shortcuts, the People, Places, Time and Things cards, then the collections and settings tiles. */
@Composable
fun showVaultOverview(viewModel: AssistantViewModel, onOpenPeople: () -> Unit, onOpenPlaces: () -> Unit, onOpenSection: (SectionType) -> Unit) {
    val personCount = viewModel.personCount.collectAsState()
    val eventCount = viewModel.eventCount.collectAsState()
    val scenes = viewModel.conceptCounts.collectAsState()
    val withPlace = viewModel.photosWithPlace.collectAsState()
    val withoutPlace = viewModel.photosWithoutPlace.collectAsState()
    val groups = viewModel.groups.collectAsState()
    val stats = viewModel.photoCountStats.collectAsState()
    val placeNames = remember { derivedStateOf { withPlace.value.mapNotNull { it.placeCity }.distinct() } }
    val toReview = remember { derivedStateOf { withoutPlace.value.size } }
    val collections = remember(onOpenSection) { SectionContentLambda({ _: Any? -> onOpenSection(SectionType.Collections) }, groups, 0) }
    val settings = remember(onOpenSection) { SectionContentLambda({ _: Any? -> onOpenSection(SectionType.Settings) }, stats, 1) }
    val topLists = app.vault2.rememberTopLists(viewModel, stats.value)
    // The top (FamilyListContent): the vault's and the family's shortcuts, then the family's section,
    // which holds the family's members; nothing here selects one or holds an error or loading line.
    val openRoute = LocalOpenRoute.current
    val everyone = remember { viewModel.personDao.observeAll() }.collectAsState(initial = emptyList())
    val family = remember { derivedStateOf { everyone.value.filter { !it.hidden && it.category == "가족" } } }
    val members = remember(family.value) { mutableStateOf<Any?>(family.value) }
    val none = remember { mutableStateOf<Any?>(null) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        FamilyListContent(
            { openRoute("vault") }, family.value.size, { openRoute("family") }, { id -> openRoute("person/$id") },
            none, members, members, none, none,
        ).invoke(SidePadded(this))
        item {
            StatsCardsContent(
                onOpenPeople, onOpenPlaces, { onOpenSection(SectionType.Organize) },
                personCount, toReview, placeNames, { onOpenSection(SectionType.Collections) }, eventCount, scenes,
            )
        }
        item { Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { collections(this); settings(this) } }
        // The menu: its header and the "Sync all gallery photos" row (SetupScreenLambda 26, 27).
        item { Column(Modifier.padding(horizontal = 16.dp)) { for (slot in 26..27) (app.dao.SetupScreenLambda(slot) as @Composable LazyItemScope.() -> Unit)(this@item) } }
        topListSections(topLists.value)
    }
}

/** [scope], each item that it is given set 16 dp in from each side, as the library's rows below it are. */
private class SidePadded(private val scope: LazyListScope) : LazyListScope by scope {
    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) =
        scope.item(key, contentType) { Box(Modifier.padding(horizontal = 16.dp)) { content() } }
}

/** A library section: Organize lists people, places to check and similar photos, each opening its screen; Collections its tile and the top lists. */
@Composable
fun showMainSection(
    viewModel: AssistantViewModel, section: SectionType, onBack: () -> Unit, onOpenPeople: () -> Unit,
    onOpenPlaces: () -> Unit, onOpenSimilar: () -> Unit, onOpenBursts: () -> Unit, onOpenEvents: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    val people = viewModel.people.collectAsState()
    val withoutPlace = viewModel.photosWithoutPlace.collectAsState()
    val toReview = remember { derivedStateOf { withoutPlace.value.size } }
    val groups = viewModel.groups.collectAsState()
    val stats = viewModel.photoCountStats.collectAsState()
    val topLists = app.vault2.rememberTopLists(viewModel, stats.value)
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
    ) {
        when (section) {
            SectionType.Organize -> {
                item { ItemSectionContent(onOpenPeople, people, 2)(this) }
                item { ItemSectionContent(onOpenPlaces, toReview, 3)(this) }
                item { ItemSectionContent(onOpenSimilar, groups, 4)(this) }
            }
            SectionType.Collections -> {
                item { SectionContentLambda({ _: Any? -> onOpenEvents() }, groups, 0)(this) }
                topListSections(topLists.value)
            }
            SectionType.Settings -> item { SectionContentLambda({ _: Any? -> onOpenSettings() }, stats, 1)(this) }
        }
    }
}
