@file:Suppress("ClassName", "UNUSED_PARAMETER")

package t

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** animateColorAsState(targetValue, animationSpec, label) in its compiled call form. */
object a0_2 {
    /** The target is a Color or a packed colour Long; a null spec keeps the default spring. */
    @JvmStatic
    fun a(target: Any, spec: AnimationSpec<Color>?, label: String, composer: Composer, changed: Int, defaults: Int): State<Color> {
        val color = if (target is Long) Color(target.toULong()) else target as Color
        val animate: @Composable () -> State<Color> = {
            if (spec == null) animateColorAsState(color, label = label) else animateColorAsState(color, spec, label)
        }
        @Suppress("UNCHECKED_CAST")
        return (animate as (Composer, Int) -> State<Color>)(composer, 0)
    }
}
