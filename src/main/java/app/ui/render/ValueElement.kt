/*
 * Modifier element that creates a PaddingValuesNode or refreshes an existing one with its
 * PaddingValues. Equality and hash depend only on those values, so two elements with equal values
 * count as the same.
 */
package app.ui.render

import inspection.InspectorBlock
import modifier.ModifierNode
import node.NodeElement

internal class ValueElement(
    val source: PaddingValues,
    inspectorInfo: InspectorBlock
) : NodeElement() {

    override fun equals(other: Any?): Boolean {
        val otherElement = other as? ValueElement ?: return false
        return source == otherElement.source
    }

    override fun create() = PaddingValuesNode().apply {
        paddingValues = source
    }

    override fun update(node: ModifierNode) {
        (node as PaddingValuesNode).paddingValues = source
    }

    override fun hashCode() = source.hashCode()
}
