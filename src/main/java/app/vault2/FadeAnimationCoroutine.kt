/*
 * Snaps the animatable to fully opaque, then suspends while a 2600 ms tween fades it to 0;
 * cancelling the caller's coroutine ends the fade early.
 */
package app.vault2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeAnimationCoroutine(val alpha: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        alpha.snapTo(1.0f)
        alpha.animateTo(0.0f, tween(2600))
    }
}
