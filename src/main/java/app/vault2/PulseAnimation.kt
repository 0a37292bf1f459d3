/*
 * Advances a step indicator by one step. It linearly animates rest4 up to 1, then increments
 * activeIndex and snaps rest4 back to 0. Nothing happens while rest2 is empty or events is true.
 * At the last index rest4 is simply held at 1.
 */
package app.vault2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PulseAnimation(
    private val rest2: List<*>,
    private val rest3: Int,
    private val rest4: Animatable<Float,AnimationVector1D>,
    private val learnMs2: Long,
    private val events: MutableState<Boolean>,
    private val activeIndex: MutableIntState
) {
    suspend fun pulse(){
        if(rest2.isEmpty() || events.value)return
        if(activeIndex.intValue>=rest3-1){
            rest4.snapTo(1f)
            return
        }
        // Only the part of the step that hasn't run yet is animated
        val remaining=1f-rest4.value
        // For example, with rest4 at 0.4 on index 0, the remaining 0.6 gives 0.6 × 2500 = 1500 ms;
        // later steps scale learnMs2.
        val t= remaining * (if(activeIndex.intValue==0)2500L else learnMs2)
        val ms=t.toInt()
        // Clamped to at least 1 ms.
        val duration=if(ms<1)1 else ms
        rest4.animateTo(1f,tween(duration,0,androidx.compose.animation.core.LinearEasing))
        // Incrementing before the snap to 0 lets the next call start a fresh step.
        activeIndex.intValue++
        rest4.snapTo(0f)
    }
}
