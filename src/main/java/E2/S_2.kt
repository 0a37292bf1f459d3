package E2

/** A lazy list's key by index: [selector] over the item at that index. */
class S_2(private val selector: (Any?) -> Any?, private val items: List<*>, @Suppress("unused") private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
