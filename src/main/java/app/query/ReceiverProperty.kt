/*
 * Property reference whose get returns the receiver's State value for kinds 0 through 4 and
 * otherwise the receiver class's simple name.
 */
package app.query

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

class ReceiverProperty(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return when (kind) {
            0, 1, 2, 3, 4 -> (receiver as State<*>).value
            else -> receiver.javaClass.simpleName
        }
    }
}
