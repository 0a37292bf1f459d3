// Compose semantics under the names PhotoSqlAction's merged default kind uses: it sets an image's
// content description and role.
package app.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias SettingsEditor = SemanticsPropertyReceiver

fun <T> SettingsEditor.put(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

object SettingsKeys {
    val TEXT: SemanticsPropertyKey<List<String>> = SemanticsProperties.ContentDescription
}

object SettingsStore {
    /** role = Role(value), e.g. 5 for Role.Image. */
    fun commit(receiver: SettingsEditor, role: Int) = c1.u_2.c(receiver, role)
}
