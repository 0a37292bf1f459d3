// Compose semantics under the names the tree uses.
package c1

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias w_2 = SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.a(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

object s_2 {
    @JvmField
    val B: SemanticsPropertyKey<Unit> = SemanticsProperties.Heading
}
