/*
 * Shows one of seven navigation destinations, chosen by kind, using only the NavHostController and
 * no view model. Back actions pop the back stack, and forward actions navigate to fixed routes or
 * id-based routes. Callbacks that this class does not handle are passed as null. The scope
 * parameter is not used.
 */
package app.assistant

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.vault2.BackNavigationHost
import app.vault2.BackNavigationScreen
import app.vault2.ChannelSheet
import app.vault2.ItemDetailScreen
import app.vault2.SuggestScreen
import app.vault2.showBackHeader
import app.vault2.showSettingsScreen

/** Navigation-graph screen content that only needs the nav controller. */
class ScreenComposable(
    private val navController: NavHostController,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // Kind is fixed at construction. Values outside 0..5 fall through to SuggestScreen.
        when (kind) {

            0 -> BackNavigationScreen(onPhotoClick = { navController.navigate("photos") }, onSearchSubmit = null)

            1 -> BackNavigationHost(onBack = { navController.popBackStack() }, onTitleClick = null)

            2 -> {

                // A missing bundle or a missing "id" gives "", so ItemDetailScreen always receives
                // a string.
                val itemId = entry.arguments?.getString("id")
                    ?: ""
                ItemDetailScreen(itemId = itemId, onBack = { navController.popBackStack() }, onPhotoClick = null)
            }
            3 -> ChannelSheet(onBack = { navController.popBackStack() })

            4 -> showBackHeader(onPlaces = { navController.navigate("places") })

            5 -> showSettingsScreen(onBack = { navController.popBackStack() }, onGotoProfile = null)

            else -> {

                // Item ids are appended to the route, so an id of "abc" opens "item/abc". Places
                // has no handler here.
                SuggestScreen(
                    onPhotos = { navController.navigate("photos") },
                    onSettings = { navController.navigate("settings") },
                    onVault = { navController.navigate("vault") },
                    onItem = { itemId -> navController.navigate("item/$itemId") },
                    onPlaces = null,
                )
            }
        }
    }
}
