package T1

/** A back callback (androidx.activity's OnBackPressedCallback): [a] holds what was added for it, [d] removes it. */
open class w_2 {
    @JvmField
    val a = ArrayList<Any>()

    open fun d() {
        a.clear()
    }
}
