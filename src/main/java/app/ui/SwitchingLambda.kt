package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import kotlin.jvm.internal.Ref

/**
 * Merged one-argument lambdas; [kind] selects the body. Kind 7 is AutoScrollLoop's frame
 * callback (as F.y_2 kind 7): the progress drifts on at 0.1 a second, ramping in between 3 and 4
 * seconds after the held time, and stands still while the animatable runs.
 */
class SwitchingLambda(val e: Any?, val f: Any?, val g: Any?, val h: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val lastFrameTime = e as Ref.ObjectRef<Any?>
                val animatable = f as Animatable<*, *>
                val frameHold = g as MutableLongState
                val progress = h as MutableFloatState
                val frameTimeNanos = arg as Long
                val heldAt = frameHold.longValue
                val ready = if (heldAt == 0L) 1f else ((System.currentTimeMillis() - heldAt - 3000) / 1000f).coerceIn(0f, 1f)
                val last = lastFrameTime.element as Long?
                if (last != null && ready > 0f && !animatable.isRunning) {
                    progress.floatValue += (frameTimeNanos - last) / 1_000_000_000f * 0.1f * ready
                }
                lastFrameTime.element = frameTimeNanos
            }
        }
        return Unit
    }
}
