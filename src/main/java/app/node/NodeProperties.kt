@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package app.node

/** A layout node's factory and property setters (ComposeUiNode's), under the names the slot bodies use. */
object NodeProperties {
    @JvmField val factory = U0.f_2.b
    @JvmField val setMeasurePolicy = U0.f_2.f
    @JvmField val setLocals = U0.f_2.e
    @JvmField val setKeyHash = U0.f_2.g
    @JvmField val attachHook = U0.f_2.h
    @JvmField val setModifier = U0.f_2.d
}
