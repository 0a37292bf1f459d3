package app.drag

import android.view.DragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.unit.toSize
import kotlin.jvm.internal.Ref

// The pieces of Compose's drag-and-drop manager that this copy names: the start callback, the
// manager role, the event, the node roles and the traversals.

/** What the dispatcher is built with to start a drag; nothing here calls it. */
interface DragStarter

/** The role of a drag-and-drop manager. */
interface Participant

/** A platform drag event. */
class DragEventWrapper(val event: DragEvent)

/** A node that takes part in a drag. */
interface DragTarget {
    fun setTimestamp(value: Long)
}

/** A Compose traversable node whose traversal key is [key]. */
interface NodeTraversal : TraversableNode {
    val key: Any

    override val traverseKey: Any
        get() = key
}

/** The traversal key of drag target nodes. */
object EventRow

typealias TraversalResult = TraversableNode.Companion.TraverseDescendantsAction

fun <T : TraversableNode> T.visitSubtree(block: (T) -> TraversalResult) = traverseDescendants(block)

fun positionOf(event: DragEventWrapper): Offset = Offset(event.event.x, event.event.y)

object CursorUtil {
    /** True when [position] (in root coordinates) lies inside the node's layout bounds. */
    fun contains(node: DragTargetNode, position: Offset): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        return Rect(coordinates.positionInRoot(), coordinates.size.toSize()).contains(position)
    }
}

/** At drag start: a node under the drag's position accepts it; the walk goes on. */
class ContinueCheck(
    val event: DragEventWrapper,
    val root: DragTargetNode,
    val accepted: Ref.BooleanRef,
) : (DragTargetNode) -> TraversalResult {
    override fun invoke(node: DragTargetNode): TraversalResult {
        if (CursorUtil.contains(node, positionOf(event))) accepted.element = true
        return TraversalResult.ContinueTraversal
    }
}

/** At drag end: each node hears the end; the walk goes on. */
class ExitCheck(val event: DragEventWrapper) : (DragTargetNode) -> TraversalResult {
    override fun invoke(node: DragTargetNode): TraversalResult {
        node.dispatchEnded(event)
        return TraversalResult.ContinueTraversal
    }
}

/** Finds the first descendant under the event's position and stops there. */
class ContextHelpers(
    val result: Ref.ObjectRef<DragTarget?>,
    val parent: DragTargetNode,
    val event: DragEventWrapper,
) : (DragTargetNode) -> TraversalResult {
    override fun invoke(node: DragTargetNode): TraversalResult {
        if (!CursorUtil.contains(node, positionOf(event))) return TraversalResult.ContinueTraversal
        result.element = node
        return TraversalResult.CancelTraversal
    }
}
