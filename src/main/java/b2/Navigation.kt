// Navigation's back-stack entry and its parts under the names MaintenanceHelper uses.
package b2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.internal.NavContext

typealias v_2 = NavDestination
typealias o_2 = NavViewModelStoreProvider
typealias k = NavBackStackEntry

/** NavBackStackEntry.create (its own constructor is private; context is a NavContext). */
fun k(
    context: Any?,
    destination: NavDestination,
    arguments: Bundle?,
    hostLifecycleState: Lifecycle.State,
    viewModelStoreProvider: NavViewModelStoreProvider?,
    id: String,
    savedState: Bundle?,
): NavBackStackEntry = NavBackStackEntry.create(
    context as NavContext?, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState,
)
