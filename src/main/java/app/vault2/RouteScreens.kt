package app.vault2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.assistant.AssistantScreen
import app.assistant.AssistantViewModel
import app.main.MainViewModel

// The screens the NavHost route bodies (ComposableRoutes, DetailScreenComposable, ScreenComposable)
// call, under the names and parameters they call them with, each opening the screen of the tree
// that does that work.

/** The family route passes null for the family view model: the screen's own default then. */
@Composable
fun FamilyScreen(
    vm: MainViewModel, onBack: () -> Unit, openPerson: (Long) -> Unit, openAnalysis: () -> Unit,
    askChat: (String) -> Unit, familyVm: FamilyViewModel?,
) = FamilyScreen(vm, onBack, openPerson, openAnalysis, askChat, familyVm ?: viewModel())

/** Route story/{key}: the event's story pager; its end page's "View event" hands the key to [onPhotoClick]. */
@Composable
fun showPersonDetail(
    viewModel: AssistantViewModel, key: String, onBack: () -> Unit, onPhotoClick: (Any?) -> Unit,
    onOpenItem: (Long) -> Unit, onOpenPerson: (Long) -> Unit,
) = EventStoryScreen(viewModel, key, onBack) { onPhotoClick(it) }

/** Route similar: the photo groups, best shot first; a photo opens through [onMap]. */
@Composable
fun PhotoGroupsContent(viewModel: AssistantViewModel, onBack: () -> Unit, onMap: (Any?) -> Unit) =
    showBurstScreen(viewModel, onBack, onMap)

/** The events section: "All events" and their cards; an event opens through [onOpenTrips] with its key. */
@Composable
fun SectionHeader(viewModel: AssistantViewModel, onOpenTrips: (Any?) -> Unit, onOpenWeekly: (Long) -> Unit, onBack: () -> Unit) =
    y3.eventListScreen(viewModel, onBack) { onOpenTrips(it) }

/** The home list: an event opens through [onAction] with its key, a photo through [onOpenPhoto]. */
@Composable
fun StoryScreen(
    viewModel: AssistantViewModel, onAction: (Any?) -> Unit, onBack: () -> Unit, onOpenFull: () -> Unit,
    onOpenPhotos: () -> Unit, onOpenPeople: () -> Unit, onOpenPlaces: () -> Unit, onOpenPhoto: (Long) -> Unit,
    onOpenSettings: () -> Unit, onOpenPerson: (Long) -> Unit, onOpenVault: () -> Unit,
) = y3.homeListScreen(viewModel, { onAction(it) }, onOpenPhoto, onOpenSettings, onOpenPeople, onOpenFull, onOpenPhotos, onOpenVault)

/** Route vault/item/{id}: the vault item, behind the lock. */
@Composable
fun ItemDetailScreen(itemId: String, onBack: () -> Unit, onPhotoClick: (() -> Unit)?) = VaultItemScreen(itemId, onBack)

/** Settings (the analysis status card, face recognition, analysis timing) over the app's view model. */
@Composable
fun showSettingsScreen(onBack: () -> Unit, onGotoProfile: (() -> Unit)?) = y3.settingsContent(viewModel<AssistantViewModel>(), onBack)

/** The chat over the app's view model. */
@Composable
fun ChannelSheet(onBack: () -> Unit) = AssistantScreen(viewModel())

/** The vault's AI suggestions are a mode of the vault screen: the vault, whose items open through [onItem]. */
@Composable
fun SuggestScreen(onPhotos: () -> Unit, onSettings: () -> Unit, onVault: () -> Unit, onItem: (String) -> Unit, onPlaces: (() -> Unit)?) =
    VaultScreen(onPhotos, onItem)

/** The places to check (location review) over the app's view model. */
@Composable
fun showBackHeader(onPlaces: () -> Unit) = LocationReviewScreen(viewModel())

/** The system back gesture runs [onBack]. */
@Composable
fun BackNavigationHost(onBack: () -> Unit, onTitleClick: (() -> Unit)?) =
    BackNavigationHost(0, onBack, currentComposer, viewModel())

/** The "‹ Vault" link; a tap runs [onPhotoClick]. */
@Composable
fun BackNavigationScreen(onPhotoClick: () -> Unit, onSearchSubmit: (() -> Unit)?) =
    BackNavigationScreen(0, onPhotoClick, currentComposer, viewModel())
