package app.gallery

import actions.ViewModelNavigatorCallback
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.assistant.AssistantScreen
import app.assistant.AssistantViewModel
import app.assistant.KeySelector
import app.assistant.RouteCallback
import app.assistant.ShowDetailCallback
import app.vault2.EventStoryScreen
import app.vault2.FamilyScreen
import app.vault2.TitleRow
import app.vault2.showBurstScreen
import app.vault2.GalaxyScreen
import app.vault2.DispatchRunnable
import app.storage.NavigatorCallback
import app.vault2.LibrarySection
import app.vault2.LocationReviewScreen
import app.vault2.OnboardingContent
import app.vault2.PhotoDetailScreen
import app.vault2.VaultItemScreen
import app.vault2.VaultScreen

/**
 * The app's navigation host: every route the code navigates to, with the screens the route bodies
 * open. showNav false starts at onboarding.
 */
@Composable
fun HomeContent(padding: PaddingValues, nav: NavHostController, vm: AssistantViewModel, showNav: Boolean) {
    NavHost(nav, startDestination = if (showNav) "home" else "onboarding", modifier = Modifier.padding(padding)) {
        composable("onboarding") { OnboardingContent(ViewModelNavigatorCallback(vm, nav, 27)) }
        composable("home") {
            y3.homeListScreen(
                vm, RouteCallback(nav, 0), KeySelector(nav, 0), NavigatorCallback(nav, 15), { RouteCallback(nav, 8)(LibrarySection.Organize) },
                NavigatorCallback(nav, 14), NavigatorCallback(nav, 12), { nav.navigate("library") },
            )
        }
        composable("photos") { y3.showGroupedByDate(vm, KeySelector(nav, 0)) }
        composable("library") {
            y3.showVaultOverview(vm, NavigatorCallback(nav, 17), NavigatorCallback(nav, 18), RouteCallback(nav, 8))
        }
        composable("library/{section}") {
            val section = LibrarySection.valueOf(it.arguments?.getString("section") ?: "Organize")
            y3.showMainSection(
                vm, section, NavigatorCallback(nav, 9), NavigatorCallback(nav, 10), NavigatorCallback(nav, 11),
                NavigatorCallback(nav, 12), NavigatorCallback(nav, 13), NavigatorCallback(nav, 14), NavigatorCallback(nav, 15),
            )
        }
        composable("people") { y3.showPersonAndAnalysis(vm, NavigatorCallback(nav, 5), NavigatorCallback(nav, 6), RouteCallback(nav, 2)) }
        composable("events") { y3.eventListScreen(vm, NavigatorCallback(nav, 2), RouteCallback(nav, 0)) }
        composable("photo/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
            PhotoDetailScreen(vm, it.arguments?.getLong("id") ?: 0L, NavigatorCallback(nav, 21), RouteCallback(nav, 9), RouteCallback(nav, 10), NavigatorCallback(nav, 22))
        }
        composable("search") { AssistantScreen(vm) }
        composable("settings") { y3.settingsContent(vm, NavigatorCallback(nav, 4)) }
        // The analysis status card is on the settings screen.
        composable("analysis") { y3.settingsContent(vm, NavigatorCallback(nav, 4)) }
        composable("event/{key}") {
            TitleRow(vm, it.arguments?.getString("key") ?: "", NavigatorCallback(nav, 2), KeySelector(nav, 0), RouteCallback(nav, 4))
        }
        composable("story/{key}") { EventStoryScreen(vm, it.arguments?.getString("key") ?: "", NavigatorCallback(nav, 2), RouteCallback(nav, 7)) }
        // Similar photos and bursts are one screen of photo groups.
        composable("location-review") { LocationReviewScreen(vm) }
        composable("similar") { showBurstScreen(vm, NavigatorCallback(nav, 2), RouteCallback(nav, 1)) }
        composable("bursts") { showBurstScreen(vm, NavigatorCallback(nav, 2), RouteCallback(nav, 1)) }
        composable("galaxy") { GalaxyScreen(vm, RouteCallback(nav, 5), RouteCallback(nav, 6), ShowDetailCallback(vm, nav, 0), null) }
        composable("family") { FamilyScreen(vm, NavigatorCallback(nav, 24), RouteCallback(nav, 11), NavigatorCallback(nav, 25), ShowDetailCallback(vm, nav, 1)) }
        composable("person/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
            DispatchRunnable(vm, it.arguments?.getLong("id") ?: 0L, NavigatorCallback(nav, 2), KeySelector(nav, 0), RouteCallback(nav, 0), NavigatorCallback(nav, 2), 0)
                .invoke(currentComposer, 0)
        }
        composable("vault") { VaultScreen(onBack = { nav.popBackStack() }, onOpenItem = { id -> nav.navigate("vault/item/$id") }) }
        composable("vault/item/{id}") { VaultItemScreen(it.arguments?.getString("id") ?: "", onBack = { nav.popBackStack() }) }
    }
}
