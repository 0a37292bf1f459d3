package app.storage

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/** The app's navigator over the NavController (also named A_2 in the tree). */
class AppNavigator(@JvmField val navigator: NavController) {
    /** Home, replacing the home entry instead of stacking a second one. */
    fun navigateHome() {
        navigator.navigate("home", KeySelector.toRoute { popUpTo("home") { inclusive = true }; launchSingleTop = true })
    }

    companion object {
        @JvmStatic
        fun navigate(host: AppNavigator, route: String) = host.navigator.navigate(route)
    }
}

typealias A_2 = AppNavigator

object KeySelector {
    /** navOptions { builder } */
    @JvmStatic
    fun toRoute(builder: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(builder)
}
