@file:Suppress("ClassName")

package N

/** Library internal, thinly: a text context menu builder; [a] holds the items added. */
class a_2 {
    @JvmField val a = Items()

    class Items {
        @JvmField val items = ArrayList<Any?>()
        fun a(item: Any?) { items.add(item) }
    }
}
