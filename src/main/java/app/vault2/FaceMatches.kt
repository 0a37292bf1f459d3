package app.vault2

/** A known person a new face resembles, with its cosine [score]; the family form's candidates. */
class PersonMatch(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val coverFaceId: Long?,
    @JvmField val score: Float,
)

fun FaceMatch(personId: Long, name: String?, coverFaceId: Long?, score: Float) = PersonMatch(personId, name, coverFaceId, score)

/** FaceMatchTask's result: the new face's embedding, its matches best first, or a note. */
typealias FaceMatchResult = FaceFeatures

fun FaceMatchResult(note: String?, embedding: FloatArray?, matches: List<PersonMatch>) = FaceFeatures(embedding, matches, note)
