/*
 * Checks RouteCallback against a NavHostController with home, event/{key} and photo/{id}
 * destinations: callback 0 opens an event by key, callback 1 opens a photo by id, and popping the
 * back stack returns to the event.
 */
package app.assistant

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteCallbackTest {
    @Test
    fun callbacksOpenTheirRouteWithTheArgumentAndBackReturns() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        // The controller needs a ComposeNavigator before a graph of composable destinations can be
        // set.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "home") {
            composable("home") {}
            composable("event/{key}") {}
            composable("photo/{id}") {}
        }

        // An event key with a slash and a question mark stays one argument.
        RouteCallback(nav, 0).invoke("2024-05/Jeju?trip")
        // Left unencoded, the slash would add a path segment and the question mark would start a
        // query, so the route would not match.
        assertEquals("event/{key}", nav.currentDestination?.route)
        assertEquals("2024-05/Jeju?trip", nav.currentBackStackEntry?.arguments?.getString("key"))

        RouteCallback(nav, 1).invoke(42L)
        assertEquals("photo/{id}", nav.currentDestination?.route)
        // The id placeholder has no declared type, so the Long 42 comes back as the string 42.
        assertEquals("42", nav.currentBackStackEntry?.arguments?.getString("id"))

        nav.popBackStack()
        assertEquals("event/{key}", nav.currentDestination?.route)
    }
}
