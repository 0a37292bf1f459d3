package app.core

/** Unit under the name the slot bodies return. */
object UnitValue {
    @JvmField val instance: Unit = Unit
}
