package i2

/** listOf under the name the tree uses. */
object B_2 {
    @JvmStatic
    fun <T> j(items: Array<T>): List<T> = items.toList()
}
