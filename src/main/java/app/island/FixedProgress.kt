package app.island

/** A progress indicator's progress that stays at [fraction]. */
class FixedProgress(private val fraction: Float) : () -> Float {
    override fun invoke(): Float = fraction
}
