/*
 * Renders the one navigation destination chosen by the constructor index, for both the animated
 * scope and the back stack entry the graph supplies. Each branch builds the callbacks its screen
 * expects and passes them by position, so the order of arguments must match what each screen
 * takes. Callbacks are wrapped in remember, keyed on the navigator and also on the view model when
 * they use it, so one object is kept across recompositions and is rebuilt only when a key changes.
 * Only index 6 and the fallback branch read route arguments from the entry.
 */
package app.assistant

import actions.ViewModelNavigatorCallback
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.storage.NavigatorCallback

/** Content of the navigation graph's composable destinations, picked by index. */
class ComposableRoutes(
    private val viewModel: AssistantViewModel,
    private val navigator: NavHostController,
    private val index: Int,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The index is not range-checked: any value other than 0 to 8, negative ones included,
        // falls through to the library section branch at the end.
        when (index) {
            0 -> {
                // The key list matches what the callback captures, so a new view model or
                // navigator gives a fresh callback rather than one still holding the old object.
                val cb = androidx.compose.runtime.remember(viewModel, navigator) {
                    ViewModelNavigatorCallback(viewModel, navigator, 27)
                }
                app.vault2.OnboardingContent(cb)
            }
            1 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 24)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    // RouteCallback index 11 casts its argument to Long and goes to "person/<id>",
                    // so the screen must call it with a Long id.
                    RouteCallback(navigator, 11)
                }
                val cb2 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 25)
                }
                val cb3 = androidx.compose.runtime.remember(viewModel, navigator) {
                    ShowDetailCallback(viewModel, navigator, 1)
                }
                app.vault2.FamilyScreen(viewModel, cb, cb1, cb2, cb3, null)
            }
            2 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    KeySelector(navigator, 0)
                }
                y3.showGroupedByDate(viewModel, cb)
            }
            3 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 4)
                }
                y3.settingsContent(viewModel, cb, null)
            }
            4 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 5)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    // Index 2 also builds "person/<id>" from a Long, so this screen opens a person
                    // the same way the family screen does.
                    RouteCallback(navigator, 2)
                }
                val cb2 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 6)
                }
                y3.showPersonAndAnalysis(viewModel, cb, cb2, cb1)
            }
            5 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    // Index 5 takes a Long and opens "person/<id>"; index 6 on the next callback
                    // takes a String and opens the encoded "event/<name>" route.
                    RouteCallback(navigator, 5)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    RouteCallback(navigator, 6)
                }
                val cb2 = androidx.compose.runtime.remember(viewModel, navigator) {
                    ShowDetailCallback(viewModel, navigator, 0)
                }
                app.vault2.GalaxyScreen(viewModel, cb, cb1, cb2, null)
            }
            6 -> {
                // With no arguments bundle the id is 0L, and Bundle.getLong also returns 0 when
                // the "id" key is absent, so the screen can receive 0 as an id.
                val id = entry.arguments?.getLong("id") ?: 0L
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 21)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    // Index 9 opens a person from a Long and index 10 opens an event from a
                    // String, so these two callbacks need different argument types.
                    RouteCallback(navigator, 9)
                }
                val cb2 = androidx.compose.runtime.remember(navigator) {
                    RouteCallback(navigator, 10)
                }
                val cb3 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 22)
                }
                app.vault2.PhotoDetailScreen(viewModel, id, cb, cb1, cb2, cb3)
            }
            7 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 2)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    // Index 0 encodes the String and opens "event/<name>".
                    RouteCallback(navigator, 0)
                }
                y3.eventListScreen(viewModel, cb, cb1)
            }
            8 -> {
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 17)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 18)
                }
                val cb2 = androidx.compose.runtime.remember(navigator) {
                    // Index 8 navigates to "library/<section name>", which comes back to the
                    // fallback branch below, where that name is parsed again with valueOf.
                    RouteCallback(navigator, 8)
                }
                y3.showVaultOverview(viewModel, cb, cb1, cb2)
            }
            else -> {
                // A missing "section" argument defaults to "Organize", so the route can be reached
                // without a section.
                val sectionName = entry.arguments?.getString("section")
                    ?: "Organize"
                // Enum valueOf matches names exactly, case included, and throws
                // IllegalArgumentException for any string that is not a constant name.
                val section = app.vault2.LibrarySection.valueOf(sectionName)
                // The seven callbacks use NavigatorCallback indexes 9 to 15 in order and are
                // passed in that same order.
                val cb = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 9)
                }
                val cb1 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 10)
                }
                val cb2 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 11)
                }
                val cb3 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 12)
                }
                val cb4 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 13)
                }
                val cb5 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 14)
                }
                val cb6 = androidx.compose.runtime.remember(navigator) {
                    NavigatorCallback(navigator, 15)
                }
                y3.showMainSection(viewModel, section, cb, cb1, cb2, cb3, cb4, cb5, cb6)
            }
        }
    }
}
