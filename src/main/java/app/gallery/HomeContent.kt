/*
 * Builds the navigation graph inside a provider that lets any descendant open a route by its
 * string through y3.LocalOpenRoute. Each route either hands its back-stack entry to a numbered
 * route object (ComposableRoutes, DetailScreenComposable, ScreenComposable) or calls a screen
 * directly. The callbacks passed down (RouteCallback, KeySelector, NavigatorCallback,
 * NavigationActions) are each built from the controller and a number. The photo, item and person
 * routes declare {id} as a Long so it can be read with getLong.
 */
package app.gallery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.assistant.AssistantScreen
import app.assistant.AssistantViewModel
import app.assistant.ComposableRoutes
import app.assistant.DetailScreenComposable
import app.assistant.KeySelector
import app.assistant.NavigationActions
import app.storage.AppNavigator
import app.assistant.RouteCallback
import app.assistant.ScreenComposable
import app.vault2.LabScreen
import app.storage.NavigatorCallback
import app.vault2.LibrarySection
import app.vault2.LocationReviewScreen
import app.vault2.DispatchRunnable
import app.vault2.VaultScreen

/**
 * The app's navigation host: every route the code navigates to, drawn by the route bodies of
 * ComposableRoutes, DetailScreenComposable and ScreenComposable where one exists. showNav false
 * starts at onboarding.
 */
@Composable
fun HomeContent(padding: PaddingValues, nav: NavHostController, vm: AssistantViewModel, showNav: Boolean) {
    // Provided above the NavHost so any screen in the graph can navigate by route string without
    // being handed the controller.
    CompositionLocalProvider(y3.LocalOpenRoute provides { route -> nav.navigate(route) }) {
        // The padding is applied once, to the host, so every route body is laid out inside it.
        NavHost(nav, startDestination = if (showNav) "home" else "onboarding", modifier = Modifier.padding(padding)) {
            composable("onboarding") { ComposableRoutes(vm, nav, 0)(this, it) }
            composable("home") {
                // Home is the only route drawn by y3.homeListScreen. Its nine arguments are the
                // view model and the actions the list can trigger.
                y3.homeListScreen(
                    vm, RouteCallback(nav, 0), KeySelector(nav, 0), NavigatorCallback(nav, 15), { RouteCallback(nav, 8)(LibrarySection.Organize) },
                    NavigatorCallback(nav, 14), NavigatorCallback(nav, 12), { nav.navigate("library") },
                    { NavigationActions(AppNavigator(nav), 11).invoke() },
                )
            }
            composable("photos") { ComposableRoutes(vm, nav, 2)(this, it) }
            composable("library") { ComposableRoutes(vm, nav, 8)(this, it) }
            composable("library/{section}") { ComposableRoutes(vm, nav, 9)(this, it) }
            composable("people") { ComposableRoutes(vm, nav, 4)(this, it) }
            composable("events") { ComposableRoutes(vm, nav, 7)(this, it) }
            composable("photo/{id}", listOf(navArgument("id") { type = NavType.LongType })) { ComposableRoutes(vm, nav, 6)(this, it) }
            // An event's photos open as item/{id}.
            composable("item/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
                // Its faces open a person (by id), its events an event (by key).
                DetailScreenComposable(vm, { key -> if (key is Long) RouteCallback(nav, 9)(key) else RouteCallback(nav, 10)(key) }, nav, 3)(this, it)
            }
            composable("search") { AssistantScreen(vm) }
            // Same body as the analysis route below, so both routes draw one screen.
            composable("settings") { ComposableRoutes(vm, nav, 3)(this, it) }
            // The analysis status card is on the settings screen.
            composable("analysis") { ComposableRoutes(vm, nav, 3)(this, it) }
            composable("event/{key}") { DetailScreenComposable(vm, RouteCallback(nav, 4), nav, 0)(this, it) }
            composable("story/{key}") { DetailScreenComposable(vm, RouteCallback(nav, 7), nav, 1)(this, it) }
            composable("location-review") { LocationReviewScreen(vm) }
            // similar and bursts share RouteCallback kind 1 and differ only in the body kind.
            composable("similar") { DetailScreenComposable(vm, RouteCallback(nav, 1), nav, 4)(this, it) }
            composable("bursts") { DetailScreenComposable(vm, RouteCallback(nav, 1), nav, 5)(this, it) }
            composable("galaxy") { ComposableRoutes(vm, nav, 5)(this, it) }
            composable("family") { ComposableRoutes(vm, nav, 1)(this, it) }
            composable("notifications") { app.vault2.NotificationsScreen(NavigatorCallback(nav, 2)) }
            composable("person/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
                // A missing id argument falls back to 0. The body is called directly with the
                // current composer rather than through a route object's (scope, entry) call.
                DispatchRunnable(vm, it.arguments?.getLong("id") ?: 0L, NavigatorCallback(nav, 2), KeySelector(nav, 0), RouteCallback(nav, 0), NavigatorCallback(nav, 2), 0)
                    .invoke(currentComposer, 0)
            }
            // Back returns to whatever route opened the vault. vault/item/{id} declares no
            // argument type, so its id arrives as a string.
            composable("vault") { VaultScreen(onBack = { nav.popBackStack() }, onOpenItem = { id -> nav.navigate("vault/item/$id") }) }
            composable("vault/item/{id}") { ScreenComposable(nav, 2)(this, it) }
            composable("lab") { LabScreen(onBack = { nav.popBackStack() }) }
        }
    }
}
