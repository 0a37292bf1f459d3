package app.assistant

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavHostController
import app.storage.AppNavigator
import kotlinx.coroutines.CoroutineScope

/** The tabs and the dark pages under the names the bottom bar (WeatherPageLambda) reads. */
object NavItems {
    fun items(): List<NavItem> = buildNavItems()

    val darkRoutes: Set<String> get() = deepLinkRoutes
}

/**
 * HomeScreen's bottom bar: the tabs with the weather on Home (WeatherPageLambda kind 0). [route]
 * picks the bar's colours and the status bar icons (StatusBarStyler), [tab] the highlighted tab.
 */
@Composable
fun HomeBottomBar(show: Boolean, route: String?, navController: NavHostController, tab: MutableState<String>) {
    val view = LocalView.current
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(route, StatusBarStyler(view, route, null) as suspend CoroutineScope.() -> Unit)
    val navigator = remember(navController) { AppNavigator(navController) }
    @Suppress("UNCHECKED_CAST")
    WeatherPageLambda(show, route ?: "", navigator, tab as MutableState<Any?>).invoke(currentComposer as Composer, 0)
}
