@file:Suppress("ClassName")

package S

/** Library internal, thinly: the text context menu's data provider (ComposeLambda kind 5). */
open class f_2(private val provide: () -> O.c_2?) {
    fun data(): O.c_2? = provide()
}
