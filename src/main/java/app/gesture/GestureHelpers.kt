package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/** One gesture's body, as PressGestureHandler hands it to detectPress (the second argument is unused). */
class PressBlock(val body: suspend (AwaitPointerEventScope) -> Unit, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?)

object GestureHelpers {
    /** awaitEachGesture: runs the block's body for each gesture, one after another. */
    @JvmStatic
    suspend fun detectPress(scope: PointerInputScope, block: PressBlock) = scope.awaitEachGesture(block.body)
}
