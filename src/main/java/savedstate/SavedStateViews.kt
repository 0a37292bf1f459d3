/*
 * Finds the SavedStateRegistryOwner set on a view or on the nearest ancestor that has one; returns
 * null when none is set.
 */
package savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

object SavedStateViews {
    @JvmStatic
    fun findOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()
}
