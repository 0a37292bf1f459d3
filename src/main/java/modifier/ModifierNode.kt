/*
 * Names Compose's Modifier.Node, the base class for node-based modifier implementations.
 */
package modifier

import androidx.compose.ui.Modifier

typealias ModifierNode = Modifier.Node
