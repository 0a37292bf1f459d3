package G1

/** androidx.core's ScrollFeedbackProviderCompat implementation interface (package-private there). */
interface t_2 {
    fun onScrollLimit(flingVelocity: Int, xVelocity: Int, yVelocity: Int, vertical: Boolean)

    fun onScrollProgress(dx: Int, dy: Int, consumedX: Int, consumedY: Int)
}
