package app.memory.graph

/** Two people seen together, with the number of photos they share. */
data class PersonPair(val personA: Long, val personB: Long, val count: Int)
