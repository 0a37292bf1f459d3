package model

/** A galaxy star's relation to the user: the kind of graph node it stands for; the user's own centre star is Me. */
typealias Relation = app.memory.graph.NodeKind
