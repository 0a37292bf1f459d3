package selectors

/** A list item's key as StarMapLambda's list variant picks it; that variant is built by nothing, its rule is not in the tree. */
class SelectorLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
