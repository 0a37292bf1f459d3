package app.gallery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.assistant.AssistantViewModel
import app.assistant.ComposableRoutes
import app.assistant.DetailScreenComposable
import app.assistant.ScreenComposable

/**
 * The app's navigation host: every route the code navigates to, with the route bodies of
 * ComposableRoutes, DetailScreenComposable and ScreenComposable. showNav false starts at
 * onboarding.
 */
@Composable
fun HomeContent(padding: PaddingValues, nav: NavHostController, vm: AssistantViewModel, showNav: Boolean) {
    val onAction: (Any?) -> Unit = {}
    NavHost(nav, startDestination = if (showNav) "home" else "onboarding", modifier = Modifier.padding(padding)) {
        composable("onboarding") { ComposableRoutes(vm, nav, 0)(this, it) }
        composable("home") { DetailScreenComposable(vm, onAction, nav, 2)(this, it) }
        composable("photos") { ComposableRoutes(vm, nav, 2)(this, it) }
        composable("galaxy") { ComposableRoutes(vm, nav, 5)(this, it) }
        composable("library") { ComposableRoutes(vm, nav, 8)(this, it) }
        composable("library/{section}") { ComposableRoutes(vm, nav, 9)(this, it) }
        composable("settings") { ComposableRoutes(vm, nav, 3)(this, it) }
        composable("people") { ComposableRoutes(vm, nav, 4)(this, it) }
        composable("family") { ComposableRoutes(vm, nav, 1)(this, it) }
        composable("events") { ComposableRoutes(vm, nav, 7)(this, it) }
        composable("photo/{id}", listOf(navArgument("id") { type = NavType.LongType })) { ComposableRoutes(vm, nav, 6)(this, it) }
        composable("event/{key}") { DetailScreenComposable(vm, onAction, nav, 0)(this, it) }
        composable("story/{key}") { DetailScreenComposable(vm, onAction, nav, 1)(this, it) }
        composable("vault") { ScreenComposable(nav, 0)(this, it) }
        composable("vault/item/{id}") { ScreenComposable(nav, 2)(this, it) }
        composable("item/{id}") { ScreenComposable(nav, 2)(this, it) }
        composable("vault/suggest") { ScreenComposable(nav, 6)(this, it) }
        // Still to register once their screens exist: search (AssistantScreen), person/{id},
        // notifications, analysis, location-review, places, bursts, week/{id}, vault/pick.
    }
}
