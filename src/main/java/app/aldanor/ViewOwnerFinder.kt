/*
 * Resolves the ViewOwner for the current composition. A value provided through compositionKey
 * wins; otherwise it searches the hosting Android view and its ancestors for an owner stored as a
 * view tag, returning null if none has one.
 */
package app.aldanor

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import app.owner.ViewOwner
import com.telvoto.app.R

object ViewOwnerFinder {
    val compositionKey = staticCompositionLocalOf<ViewOwner?> { null }
    @Composable fun findOwner(): ViewOwner? {
        val local = compositionKey.current
        if (local != null) return local
        val view = LocalView.current
        var current: View? = view
        var result: ViewOwner? = null
        // Walk up the view tree until a view carrying an owner in its tag is found.
        while (current != null) {
            val tagged = current.getTag(R.id.view_lookup_owner)
            if (tagged is ViewOwner) { result = tagged; break }
            // The as? cast turns any result that is not a View into null, which ends the loop with
            // no owner found.
            current = a.a_2.B(current) as? View
        }
        return result
    }
}
