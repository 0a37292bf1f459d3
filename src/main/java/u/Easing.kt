@file:Suppress("ClassName")

package u

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** androidx.compose.animation.core easing constants under the name the callers use. */
object z_2 {
    @JvmField
    val a: Easing = FastOutSlowInEasing
}
