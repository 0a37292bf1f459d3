/*
 * Drives a per-frame loop: on every frame it hands a fresh SwitchingLambda of variant 7 the alpha
 * animation, frameTime, progressState and one shared Ref.
 */
package app.vault2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.withFrameNanos
import app.ui.SwitchingLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class AutoScrollLoop(val alpha: Animatable<Float, AnimationVector1D>, val frameTime: f0.e0_2, val progressState: f0.c0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same Ref goes to every frame's callback, so whatever it holds carries over from one
        // frame to the next.
        val lastState = Ref.ObjectRef<Any?>()
        // Runs for as long as the caller's scope stays active.
        while (true) {
            withFrameNanos(SwitchingLambda(lastState, alpha, frameTime, progressState, 7))
        }
    }
}
