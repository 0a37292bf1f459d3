/*
 * Shows one navigation destination, chosen by the integer kind, and connects it to the shared
 * AssistantViewModel, one untyped action callback and the NavHostController. Both constructors
 * store the same four values, so invoke can read the lateinit fields safely. invoke reads route
 * arguments from the back-stack entry and falls back to defaults when they are missing. Back
 * actions pop the stack, and opens build routes with ids. Anything else goes to onAction. The
 * scope parameter is not used.
 */
package app.assistant

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.vault2.PhotoDetailScreen
import app.vault2.PhotoGroupsContent
import app.vault2.SectionHeader
import app.vault2.StoryScreen
import app.vault2.TitleRow
import app.vault2.showBurstScreen
import app.vault2.showPersonDetail

/** Navigation-graph screen content that needs the host ViewModel, the nav controller and an action callback. */
class DetailScreenComposable {

    /**
     * The two constructors differ only in the order of onAction and navController. Their types
     * differ, so either order builds the same object.
     */
    constructor(viewModel: AssistantViewModel, onAction: (Any?) -> Unit, navController: NavHostController, kind: Int) {

        this.viewModel = viewModel
        this.onAction = onAction
        this.navController = navController
        this.kind = kind
    }

    constructor(viewModel: AssistantViewModel, navController: NavHostController, onAction: (Any?) -> Unit, kind: Int) {

        this.viewModel = viewModel
        this.navController = navController
        this.onAction = onAction
        this.kind = kind
    }

    private val navController: NavHostController


    /**
     * The 0 default is always replaced by a constructor. Values outside 0..5 reach the else branch
     * in invoke.
     */
    private var kind: Int = 0

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        when (kind) {

            0 -> {

                // A null arguments bundle or a missing "key" both give "", so TitleRow always gets
                // a non-null key.
                val key = entry.arguments?.getString("key")
                    ?: ""
                TitleRow(
                    viewModel = viewModel,
                    key = key,
                    onBack = { navController.popBackStack() },
                    onOpenItem = { id -> navController.navigate("item/$id") },
                    onSearchSubmit = onAction,
                )
            }
            // Photo clicks go to the shared onAction callback, while item and person opens
            // navigate to routes built from their id.
            1 -> {

                val key = entry.arguments?.getString("key")
                    ?: ""
                showPersonDetail(
                    viewModel = viewModel,
                    key = key,
                    onBack = { navController.popBackStack() },
                    onPhotoClick = onAction,
                    onOpenItem = { id -> navController.navigate("item/$id") },
                    onOpenPerson = { id -> navController.navigate("person/$id") },
                )
            }
            // This screen takes no route arguments. Routes with ids append the id, so photo id 42
            // opens "photo/42".
            2 -> StoryScreen(
                viewModel = viewModel,
                onAction = onAction,
                onBack = { navController.popBackStack() },
                onOpenFull = { navController.navigate("story") },
                onOpenPhotos = { navController.navigate("photos") },
                onOpenPeople = { navController.navigate("people") },
                onOpenPlaces = { navController.navigate("places") },
                onOpenPhoto = { id -> navController.navigate("photo/$id") },
                onOpenSettings = { navController.navigate("settings") },
                onOpenPerson = { id -> navController.navigate("person/$id") },
                onOpenVault = { navController.navigate("vault") },
            )

            3 -> {

                // Bundle.getLong already returns 0 for a missing key, and the elvis covers a null
                // bundle, so id 0 stands for "no id passed".
                val id = entry.arguments?.getLong("id")
                    ?: 0L
                PhotoDetailScreen(viewModel = viewModel, id = id, onBack = { navController.popBackStack() }, onOpenGroup = onAction)
            }
            // Both this screen and the next hand their forward action to onAction rather than
            // navigating themselves.
            4 -> PhotoGroupsContent(viewModel = viewModel, onBack = { navController.popBackStack() }, onMap = onAction)

            5 -> showBurstScreen(viewModel = viewModel, onBack = { navController.popBackStack() }, onOpenById = onAction)

            else -> {

                // Used for any kind other than 0..5. Weekly ids navigate to "week/<id>".
                SectionHeader(
                    viewModel = viewModel,
                    onOpenTrips = onAction,
                    onOpenWeekly = { id -> navController.navigate("week/$id") },
                    onBack = { navController.popBackStack() },
                )
            }
        }
    }

    /**
     * Set by both constructors before invoke can run.
     */
    private lateinit var viewModel: AssistantViewModel


    private lateinit var onAction: (Any?) -> Unit
}
