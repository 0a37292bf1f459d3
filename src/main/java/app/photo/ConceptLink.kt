/*
 * Pairs a photo's mediaId with one conceptId, mirroring photo_concept's key.
 */
package app.photo

data class ConceptLink(
    val mediaId: Long, val conceptId: String,
)
