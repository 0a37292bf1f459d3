/*
 * Exposes Compose foundation layout pieces through wrapper objects: fixed arrangements, Box and
 * Row measure policies, BoxScope alignment and size modifiers. Each member either forwards
 * straight to the library or hands its arguments on to C.q_2 and C.x0_2. The file-level
 * suppressions let the wrappers reach library members that are not public.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

// Foundation layout under the names the list items (app.vault2.PhotoGroupItemContent) use.

object Arrangement {
    @JvmField val start: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
    @JvmField val top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}

/** Box's measure policy. */
object BoxMeasure {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = C.q_2.d(alignment, propagateMinConstraints)
}

/** BoxScope's align. */
object BoxScopeInstance {
    /**
     * BoxScopeInstance's align is an extension member, so it can only be called inside with() on
     * the library's BoxScopeInstance.
     */
    fun align(modifier: Modifier, alignment: Alignment): Modifier =
        with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(alignment) }
}

/** Row's measure policy. */
object RowMeasure {
    @JvmStatic fun measurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        C.x0_2.a(arrangement, alignment, composer, changed)
}

object SizeModifiers {
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /**
     * The size arrives as a plain Float and becomes dp here, so passing 24f gives a 24.dp square.
     */
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
