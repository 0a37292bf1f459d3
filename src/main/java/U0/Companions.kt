@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package U0

import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode's companion, which the compiled layouts touch before reading its setters. */
object g_2 {
    @JvmField val a: Any = ComposeUiNode.Companion
}
