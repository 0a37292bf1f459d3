package node

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

// Compose's ModifierNodeElement over any Modifier.Node, as the element copies extend it.
typealias NodeElement = ModifierNodeElement<Modifier.Node>
