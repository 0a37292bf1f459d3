/*
 * Kotlin's Continuation, with results typed Any?, under the tree's name.
 */
package G3

import kotlin.coroutines.Continuation

typealias c_2 = Continuation<Any?>
