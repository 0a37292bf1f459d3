package app.memory.graph

/** A menu entry's type: the kind of graph node it stands for. */
typealias EntryType = NodeKind
