package app.event

/**
 * Confidence defaults to 0.85 when the caller gives none.
 */
data class EstimatedPlace(
    val photoId: Long,
    val label: String,
    val confidence: Double = 0.85,
    val eventKey: String
)

/** The grouper's name for [EstimatedPlace]. */
typealias InferredPlace = EstimatedPlace
