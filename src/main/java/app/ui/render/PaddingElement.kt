/*
 * Modifier element that carries four padding sides and builds or refreshes a PaddingNode from
 * them. Left is written to start and right to end, and rtlAware is always set to true.
 */
package app.ui.render

import androidx.compose.ui.unit.Dp
import checks.Preconditions
import kotlin.reflect.jvm.internal.a_2
import modifier.ModifierNode
import node.NodeElement

internal class PaddingElement(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val inspectorInfo: (Any?) -> Any?
) : NodeElement() {

    init {
        // NaN is let through; only negative values are rejected.
        val valid = !(!(left >= 0.0f || left.isNaN()) || !(top >= 0.0f || top.isNaN()) || !(right >= 0.0f || right.isNaN()) || !(bottom >= 0.0f || bottom.isNaN()))
        // Each side passes when it is >= 0 or NaN, and the double negation reduces to all four
        // passing; left 4f with top -2f reaches Preconditions.fail.
        if (!valid) {
            Preconditions.fail("Padding must be non-negative")
        }
    }

    override fun create() = PaddingNode().apply {
        start = left
        top = this@PaddingElement.top
        end = right
        bottom = this@PaddingElement.bottom
        rtlAware = true
    }

    /**
     * The existing node is changed in place, and every side plus rtlAware is overwritten, so
     * nothing from an earlier element remains.
     */
    override fun update(node: ModifierNode) {
        val paddingNode = node as PaddingNode
        paddingNode.start = left
        paddingNode.top = top
        paddingNode.end = right
        paddingNode.bottom = bottom
        paddingNode.rtlAware = true
    }

    /**
     * Sides are compared as Dp values, and inspectorInfo is not compared, so elements that differ
     * only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        val paddingElement = other as? PaddingElement
        return paddingElement != null &&
            Dp(left) == Dp(paddingElement.left) &&
            Dp(top) == Dp(paddingElement.top) &&
            Dp(right) == Dp(paddingElement.right) &&
            Dp(bottom) == Dp(paddingElement.bottom)
    }

    /**
     * Starts from left's hash times 31, passes top, right and bottom through a_2.a in that order,
     * then adds true.hashCode(), which is 1231; inspectorInfo is not used, matching equals.
     */
    override fun hashCode(): Int {
        var result = (left.hashCode() * 31).let { a_2.a(top, it, 31) }
        result = a_2.a(right, result, 31)
        result = a_2.a(bottom, result, 31)
        return result + true.hashCode()
    }
}
