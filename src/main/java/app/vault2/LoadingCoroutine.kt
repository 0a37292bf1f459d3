/*
 * Restarts a fade-in: it passes 0 to frameTime.i, snaps alpha to 0, may start a parallel fade of
 * offsetAnim, then animates alpha to 1.
 */
package app.vault2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import f0.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadingCoroutine(val alpha: Animatable<Float, AnimationVector1D>, val frameTime: f0.e0_2, val visibleState: f0.X, val offsetAnim: Animatable<Float, AnimationVector1D>, val durationState: f0.X) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        frameTime.i(0L)
        alpha.snapTo(0.0f)
        if (visibleState.value as String? != null) {
            // Launched, not awaited, so offsetAnim's 2600 ms fade runs beside the fade-in; it
            // starts only when visibleState holds a non-null String.
            scope.launch(block = FadeAnimationCoroutine(offsetAnim))
        }
        // A non-null durationState lengthens the fade-in from 800 to 1000 ms.
        alpha.animateTo(1.0f, tween(if (durationState.value != null) 1000 else 800, easing = u.z_2.a))
    }
}
