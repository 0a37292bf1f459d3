/*
 * Serves as a settings row's content in the compiled (scope, composer, changed) call form. invoke
 * builds a back-arrow IconButton that calls onClick and runs it on the given composer.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A settings list's top row; kind 8: the Lab's back button. */
class SettingsListItem(val kind: Int, val onClick: () -> Any?) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            IconButton(onClick = { onClick() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        // The composable lambda is called in its compiled form with changed 0; the incoming
        // changed value is not passed on.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
