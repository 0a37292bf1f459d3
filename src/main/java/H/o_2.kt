@file:Suppress("ClassName")

package H

/**
 * Merged composable modifier factories (modifier, composer, changed). Kind 2 is the platform
 * magnifier of a text field (source centre, size callback); no platform magnifier exists here, so
 * it leaves the modifier as it is.
 */
class o_2(private val first: Any?, private val second: Any?, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = modifier
}
