@file:Suppress("ClassName")

package M2

/**
 * The click of EventRow's plain buttons (kinds 3 and the default): it holds what the button was
 * built with. The tree shows no body for these kinds, so a click does nothing.
 */
class q_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() = Unit
}
