package app.embed

/** Assignment to a new person, with a possible existing match and its similarity. */
data class NewPerson(val maybeSameAs: Long?, val similarity: Float) : AssignmentAction {
    val candidateId: Long? get() = maybeSameAs
    val score: Float get() = similarity
}
