package app.lists

/** The key of the item at an index: [selector] applied to items[index]. */
class IndexedKey(val selector: (Any?) -> Any?, val items: List<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = selector(items[(index as Number).toInt()])
}
