package widgets

/** An action row of StarMapLambda's list variant, which nothing builds; its body is not in the tree. */
class ActionItemLambda(val kind: Int, val action: () -> Unit) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}
