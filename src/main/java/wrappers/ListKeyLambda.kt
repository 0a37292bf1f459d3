package wrappers

/** items' key by index: the key factory applied to the list's entry at that index. */
class ListKeyLambda(
    @JvmField val factory: (Any?) -> Any,
    @JvmField val list: List<*>,
    @JvmField val kind: Int,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = factory(list[index])
}
