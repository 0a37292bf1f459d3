/*
 * Finds the Compose root under an activity's content view and flattens its unmerged semantics tree
 * depth first. screenTexts then collects every node's Text entries in that order, for tests that
 * poll or assert on what is shown.
 */
package app.vault2

import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Every semantics node of an activity's Compose content, depth first, and the texts among them. */
internal fun screenNodes(activity: ComponentActivity): List<SemanticsNode> {
    // Expects the first child of the content frame to be the ComposeView that setContent installs;
    // the !! and the cast throw otherwise.
    val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
    // first() throws when no RootForTest child is attached yet, so call this only after
    // composition has started.
    val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
    val all = ArrayList<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        all += node
        node.children.forEach { walk(it) }
    }
    // The unmerged tree keeps each child's text on its own node instead of folding it into
    // clickable parents.
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return all
}

/**
 * Nodes without Text add nothing, and a node with several Text entries adds all of them.
 */
internal fun screenTexts(activity: ComponentActivity) =
    screenNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
