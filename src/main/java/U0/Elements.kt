package U0

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

/** Compose's ModifierNodeElement with create and update under the names the copies use (f, g). */
abstract class Y : ModifierNodeElement<Modifier.Node>() {
    abstract fun f(): Modifier.Node

    abstract fun g(instance: Modifier.Node)

    override fun create(): Modifier.Node = f()

    override fun update(node: Modifier.Node) = g(node)
}

object k {
    /**
     * Stands for the invalidation Compose runs after an element update; the thin nodes here lay
     * out and draw nothing, so there is nothing to invalidate.
     */
    @JvmStatic
    fun o(node: Modifier.Node) {
    }
}
