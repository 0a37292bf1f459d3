package app.geo

/** How sure a place estimate is; [score] is what the photo's estLevel column stores. */
enum class Participant(val score: Int) { Low(0), Ask(1), High(2) }
