/*
 * Discards pointer downs that arrive too soon after an earlier change and returns the first one
 * that is late enough.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

// Waits for a down that comes at least 40 ms after the given change.
internal suspend fun AwaitPointerEventScope.pollUntilLambda(snapshot: PointerInputChange): PointerInputChange {
    // A change at 1000 ms discards downs before 1040 and returns one at exactly 1040.
    val deadlineExclusive = snapshot.uptimeMillis + 40L
    var next: PointerInputChange
    do { next = awaitFirstDown() } while (next.uptimeMillis < deadlineExclusive)
    return next
}
