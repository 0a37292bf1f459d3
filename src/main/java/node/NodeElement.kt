package node

// Compose's ModifierNodeElement over any Modifier.Node, as the element copies extend it.
typealias NodeElement = androidx.compose.ui.node.ModifierNodeElement<androidx.compose.ui.Modifier.Node>
