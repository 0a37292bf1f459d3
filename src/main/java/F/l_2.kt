@file:Suppress("ClassName")

package F

import androidx.compose.ui.geometry.Offset
import androidx.navigation.navOptions
import app.assistant.NavItem
import app.photo.PhotoSqlAction
import app.storage.AppNavigator

/**
 * Merged no-argument lambdas, chosen by kind. Kind 16 is a text field's magnifier centre (selection
 * manager, magnifier size); no platform magnifier is drawn here (H.o_2 kind 2), so it is unspecified.
 */
class l_2(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A bottom tab's tap: opens its route over "home" (PhotoSqlAction 4), once on top.
        25 -> {
            val route = (second as NavItem).route
            (first as AppNavigator).navigator.navigate(route, navOptions { PhotoSqlAction(route, 4)(this) })
        }
        16 -> Offset.Unspecified
        else -> Unit
    }
}
