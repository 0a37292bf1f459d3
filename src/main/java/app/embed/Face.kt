package app.embed

/**
 * A detected face in an image's pixel space. [landmarks] are 5 points as x,y float pairs,
 * in the same order as [FaceUtils.REFERENCE_LANDMARKS].
 */
data class Face(
    val x: Float, val y: Float, val w: Float, val h: Float,
    val score: Float, val landmarks: FloatArray,
) {
    val width: Float get() = w
    val height: Float get() = h
}
