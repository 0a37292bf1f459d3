package app.ui.render

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.assistant.ChatMessage

// Names ContentLambda reads: a chat message's fields under the list body's names (the follow-up
// footer shows under a finished answer that found photos), and Box's placement.

/** A question, not an answer. */
val ChatMessage.closed: Boolean get() = fromUser

/** Still being answered. */
val ChatMessage.hidden: Boolean get() = pending

/** How many photos the answer found (its search summary's count). */
val ChatMessage.pendingCount: Int get() = summary?.total ?: total

/** Box's measure policy: where its children go. */
class BoxMeasurePolicy(@JvmField val alignment: Alignment, @JvmField val propagateMinConstraints: Boolean)

object BoxPlacement {
    /** Places a child in a box of the given size by the box's alignment. */
    fun placeInBox(
        scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection,
        boxWidth: Int, boxHeight: Int, alignment: Alignment,
    ) = with(scope) {
        placeable.place(alignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection))
    }
}
