package lazylist

/** A lazy list's key for index: the selector applied to the item there. */
class KeyedItemLambda(val selector: (Any?) -> Any?, val items: List<*>, val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index]) ?: index
}
