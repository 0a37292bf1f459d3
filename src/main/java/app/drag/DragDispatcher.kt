package app.drag

import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import kotlin.jvm.internal.Ref

/**
 * Receives the platform drag events and dispatches them to the root [DragTargetNode].
 */
class DragDispatcher(startDrag: DragStarter) : View.OnDragListener, Participant {
    // Root of the drag target tree.
    val node = DragTargetNode().also { it.setTimestamp(0L) }

    /**
     * Built once per dispatcher. The element equals only itself, so reusing this instance keeps
     * the modifier chain comparing equal.
     */
    val element: DragTargetElement = DragTargetElement(this)

    // Nodes notified when a drag starts; cleared when the drag ends.
    val enteredNodes = ArraySet<DragTargetNode>()

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Wrap the platform object so its type is consistent with DragTarget.
        val wrappedEvent = DragEventWrapper(event)
        // Every event enters at the root, which forwards it along its links.
        val descendant = node

        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                descendant.dispatchEntered(wrappedEvent)
                // Entered and location events never report as consumed.
                return false
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                descendant.dispatchLocation(wrappedEvent)
                return false
            }
            DragEvent.ACTION_DROP -> {
                // The platform gets the chain's answer. This is false when no node along the way
                // has a hit child or next sibling.
                return descendant.dispatchDrop(wrappedEvent)
            }
            DragEvent.ACTION_DRAG_STARTED -> {
                // A fresh BooleanRef starts false, so the drag is refused unless the check sets it
                // during the traversal.
                val accepted = Ref.BooleanRef()
                ContinueCheck(wrappedEvent, descendant, accepted).let {
                    // The root is checked first, and its subtree is walked only when that check
                    // says to continue.
                    if (it(descendant) == TraversalResult.ContinueTraversal) {
                        descendant.visitSubtree(it)
                    }
                }
                val started = accepted.element
                enteredNodes.forEach {
                    it.dispatchEnded(wrappedEvent)
                }
                // Tells the platform whether any target accepted the drag.
                return started
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                ExitCheck(wrappedEvent).let {
                    if (it(descendant) == TraversalResult.ContinueTraversal) {
                        descendant.visitSubtree(it)
                    }
                }
                // Emptied after the exit traversal so the next drag starts with no recorded nodes.
                enteredNodes.clear()
                return false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                descendant.dispatchExited(wrappedEvent)
                return false
            }
            else -> return false
        }
    }
}
