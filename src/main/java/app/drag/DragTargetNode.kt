package app.drag

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

/**
 * Drag target node. Events go to the child currently under the drag position ([hitChild]) or,
 * when there is none, to [nextSibling].
 */
class DragTargetNode :
    Modifier.Node(),
    DragTarget,
    NodeTraversal {
    override val key: Any
        get() = EventRow

    var nextSibling: DragTargetNode? = null

    var hitChild: DragTargetNode? = null

    var timestamp = 0L
        private set

    /**
     * A detached node drops its links so it no longer forwards events or keeps other nodes
     * reachable.
     */
    override fun onDetach() {
        nextSibling = null
        hitChild = null
    }

    /**
     * The hit child takes priority over the next sibling. With neither, the drop is refused.
     */
    fun dispatchDrop(event: DragEventWrapper): Boolean {
        return if (hitChild == null) {
            nextSibling?.dispatchDrop(event) ?: false
        } else {
            hitChild?.dispatchDrop(event) ?: false
        }
    }

    /**
     * Unlike drop, the next sibling takes priority here, and the hit child is used only when there
     * is no sibling.
     */
    fun dispatchEntered(event: DragEventWrapper) {
        if (nextSibling == null) {
            hitChild?.dispatchEntered(event)
        } else {
            nextSibling?.dispatchEntered(event)
        }
    }

    fun dispatchExited(event: DragEventWrapper) {
        // Both links get the exit. Clearing the hit child makes the next location event search
        // again.
        nextSibling?.dispatchExited(event); hitChild?.dispatchExited(event)
        hitChild = null
    }

    fun dispatchLocation(event: DragEventWrapper) {
        // The child that held the position on the previous location event.
        val parent = hitChild
        // First check if the position is still inside the same child.
        var child = if (parent != null && CursorUtil.contains(parent, positionOf(event))) {
            parent
        } else { // Otherwise look for the descendant under the position.
            // A detached node does not search its subtree, so the child counts as none.
            val found: DragTarget? = if (!node.isAttached) {
                null
            } else {
                val result = Ref.ObjectRef<DragTarget?>()
                visitSubtree(ContextHelpers(result, this, event))
                result.element
            }
            found as DragTargetNode?
        }

        if (child == null && parent != null) { // The position has left the previous child.
            nextSibling?.apply {
                dispatchEntered(event)
                dispatchLocation(event)
            }
            parent.dispatchExited(event)
        } else if (child != null && parent == null) { // The position has entered a child.
            child.apply {
                dispatchEntered(event)
                dispatchLocation(event)
            }
            nextSibling?.dispatchExited(event)
        } else if (child === parent) { // Still over the same child, or still over none.
            if (child != null) {
                child.dispatchLocation(event)
            } else {
                nextSibling?.dispatchLocation(event)
            }
        } else { // The position has moved from one child to another.
            child?.apply {
                dispatchEntered(event)
                dispatchLocation(event)
            }
            parent?.dispatchExited(event)
        }
        // Saved only after the enter and exit calls, so the next event compares against this
        // child.
        hitChild = child
    }

    fun dispatchEnded(event: DragEventWrapper) {
        // The Elvis branch runs only when there is no next sibling, so at most one link gets the
        // event.
        nextSibling?.dispatchEnded(event) ?: hitChild?.dispatchEnded(event)
    }

    override fun setTimestamp(value: Long) {
        timestamp = value
    }
}
