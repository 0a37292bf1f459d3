/*
 * Exposes BoxScopeInstance's align to compiled callers as u_2.b.e, which returns the given
 * modifier with the alignment applied in box scope.
 */
@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package C

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** BoxScopeInstance, whose align (e) the compiled boxes call. */
object u_2 {
    @JvmField val b = BoxAlign()

    class BoxAlign {
        fun e(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
