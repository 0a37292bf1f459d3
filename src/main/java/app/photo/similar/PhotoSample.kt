package app.photo.similar

/** One photo as PhotoGrouper weighs it; [modified] is true when the photo is not an edit. */
data class PhotoSample(
    val mediaId: Long,
    val takenAt: Long,
    val embedding: FloatArray,
    val sharpness: Double,
    val brightness: Double,
    val faceScore: Float,
    val faces: Int,
    val px: Int,
    val modified: Boolean,
)

/** A near-duplicate set, or a burst of similar shots taken within two minutes. */
enum class GroupKind { Duplicate, Burst }
