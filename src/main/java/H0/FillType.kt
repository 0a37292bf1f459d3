@file:Suppress("ClassName")

package H0

/** The vector path's default fill type (PathFillType.NonZero, packed). */
object I_2 {
    @JvmField val a: Int = 0
}
