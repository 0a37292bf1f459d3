/*
 * Turns a single callback argument into a navigation route picked by the index. String arguments
 * for event and story routes are passed through Uri.encode so characters such as "/" cannot add
 * path segments. Long ids and enum names go into the route unchanged. Several indexes build the
 * same route.
 */
package app.assistant

import android.net.Uri
import androidx.navigation.NavHostController
import app.vault2.LibrarySection

/** Navigates to the destination picked by the index, built from the callback's argument. */
class RouteCallback(private val navigator: NavHostController, private val index: Int) : (Any?) -> Unit {
    /**
     * For example, index 0 with "Trip A/B" navigates to "event/Trip%20A%2FB". An argument of the
     * wrong type, or null, makes the cast throw.
     */
    override fun invoke(p1: Any?) = when (index) {
        0 -> {
            val e = p1 as String
            navigator.navigate("event/" + Uri.encode(e))
        }
        1 -> navigator.navigate("photo/${p1 as Long}")
        2 -> navigator.navigate("person/${p1 as Long}")
        3 -> navigator.navigate("person/${p1 as Long}")
        4 -> {
            val e = p1 as String
            navigator.navigate("story/" + Uri.encode(e))
        }
        5 -> navigator.navigate("person/${p1 as Long}")
        6 -> {
            val e = p1 as String
            navigator.navigate("event/" + Uri.encode(e))
        }
        7 -> {
            val e = p1 as String
            // The current entry is popped before navigating, so the new event replaces it and Back
            // skips the screen it replaced.
            navigator.popBackStack()
            navigator.navigate("event/" + Uri.encode(e))
        }
        8 -> {
            val e = p1 as LibrarySection
            // Uses the enum constant's name, which the library destination turns back into a
            // section with valueOf.
            navigator.navigate("library/" + e.name)
        }
        9 -> navigator.navigate("person/${p1 as Long}")
        10 -> {
            val e = p1 as String
            navigator.navigate("event/" + Uri.encode(e))
        }
        11 -> navigator.navigate("person/${p1 as Long}")
        12 -> {
            val e = p1 as String
            navigator.navigate("event/" + Uri.encode(e))
        }
        // The vault item string is added without encoding, unlike the event and story arguments.
        13 -> navigator.navigate("vault/item/" + (p1 as String))
        14 -> {
            val e = p1 as String
            navigator.navigate("event/" + Uri.encode(e))
        }
        else -> {
            val e = p1 as String
            navigator.navigate("story/" + Uri.encode(e))
        }
    }
}
