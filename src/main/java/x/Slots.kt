@file:Suppress("ClassName")

package x

import androidx.compose.runtime.Composer

/** Library internal, thinly: a content holder (ComposeLambda kind 18). */
class c_2

/** Library internal, thinly: a component that composes a [c_2] (ComposeLambda kind 18). */
fun interface d_2 {
    fun a(content: c_2, composer: Composer, changed: Int)
}
