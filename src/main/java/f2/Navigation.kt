package f2

// The navigation-event pieces the backhandling/ copy uses (androidx.navigationevent is not among
// the libraries here): an event, and a callback with its four steps that can remove itself.

/** A back navigation event. */
class b_2(
    val touchX: Float = 0f,
    val touchY: Float = 0f,
    val progress: Float = 0f,
    val swipeEdge: Int = 0,
)

/** A navigation-event callback; [e] removes it from the dispatcher it was added to. */
abstract class d_2(val info: Z3.m_2, var isEnabled: Boolean) {
    var dispatcher: J2.h_2? = null

    abstract fun a()

    abstract fun b()

    abstract fun c(backEvent: b_2)

    abstract fun d(navigationEvent: b_2)

    fun e() {
        dispatcher?.callbacks?.remove(this)
        dispatcher = null
    }
}
