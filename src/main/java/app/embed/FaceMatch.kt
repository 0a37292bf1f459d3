package app.embed

/** How a detected face is assigned: to a known person, or to a new one. */
sealed interface AssignmentAction

typealias FaceMatch = AssignmentAction

/** The face joins [personId], whose centroid is [score] similar. */
data class MatchedPerson(val score: Float, val personId: Long) : AssignmentAction
