package app.storage

import androidx.navigation.NavHostController

/**
 * The route bodies' plain navigation actions, by index: each opens the screen its parameter names
 * (people, analysis, places to check, similar photos, bursts, events, settings); the others go back.
 */
class NavigatorCallback(private val navigator: NavHostController, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            6, 25 -> navigator.navigate("analysis")
            10, 17 -> navigator.navigate("people")
            11, 18, 22 -> navigator.navigate("location-review")
            12 -> navigator.navigate("similar")
            13 -> navigator.navigate("bursts")
            14 -> navigator.navigate("events")
            15 -> navigator.navigate("settings")
            else -> navigator.popBackStack()
        }
    }
}
