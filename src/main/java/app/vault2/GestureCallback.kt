package app.vault2

import kotlin.jvm.internal.Ref

/** A tracked press's start (TapGestureHandler 1, M_2's onDown): the press flag goes up. */
class GestureCallback(private val pressed: Ref.BooleanRef, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        pressed.element = true
    }
}
