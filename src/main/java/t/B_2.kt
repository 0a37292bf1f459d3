/*
 * A static bridge for Java callers: a() returns the given modifier chained with a content-size
 * animation that uses the caller's finite spec.
 */
@file:Suppress("ClassName")

package t

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/** animateContentSize(spec) */
object B_2 {
    @JvmStatic
    fun a(modifier: Modifier, spec: FiniteAnimationSpec<IntSize>): Modifier = modifier.animateContentSize(spec)
}
