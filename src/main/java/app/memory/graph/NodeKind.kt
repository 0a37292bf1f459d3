package app.memory.graph

/** What a memory-graph node stands for. */
enum class NodeKind { Me, Person, Event, Place, Concept }
