// Compose semantics under the names the tree uses.
package c1

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias w_2 = SemanticsPropertyReceiver

/**
 * Equivalent to receiver[key] = value; the key's type parameter ties the value's type to the
 * property.
 */
fun <T> SemanticsPropertyReceiver.a(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

object s_2 {
    // Heading carries no data, so callers set it with Unit.
    @JvmField
    val B: SemanticsPropertyKey<Unit> = SemanticsProperties.Heading

    @JvmField
    val a: SemanticsPropertyKey<List<String>> = SemanticsProperties.ContentDescription

    @JvmField
    val d: SemanticsPropertyKey<String> = SemanticsProperties.TestTag
}

object u_2 {
    /** role = Role(value), e.g. 5 for Role.Image. */
    @JvmStatic
    fun c(receiver: SemanticsPropertyReceiver, value: Int) {
        // value indexes this list from 0 for Button to 6 for DropdownList, so 2 gives Role.Switch;
        // a negative value or one above 6 throws IndexOutOfBoundsException.
        receiver.role = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)[value]
    }
}
