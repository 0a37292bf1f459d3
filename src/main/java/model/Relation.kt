package model

/** A galaxy star's relation to the user; the centre star of the user is Me. */
enum class Relation { Me }
