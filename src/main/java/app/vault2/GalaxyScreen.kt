package app.vault2

import app.memory.graph.NodeKind

/** The galaxy's node categories in the order its lists show them. */
@JvmField
val categories: List<NodeKind> = NodeKind.entries
