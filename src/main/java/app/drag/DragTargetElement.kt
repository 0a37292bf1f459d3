package app.drag

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element that puts the dispatcher's root [DragTargetNode] into the modifier chain.
 */
class DragTargetElement(
    val dispatcher: DragDispatcher
) : ModifierNodeElement<DragTargetNode>() {

    /**
     * Hands back the dispatcher's existing root node instead of building a new one, so the
     * dispatcher and the modifier chain share one node.
     */
    override fun create(): DragTargetNode = dispatcher.node

    /**
     * Nothing to update, because the node is fixed by the dispatcher.
     */
    override fun update(node: DragTargetNode) {}

    override fun hashCode(): Int = dispatcher.node.hashCode()

    // Only the very same element instance is equal.
    override fun equals(other: Any?): Boolean = other === this
}
