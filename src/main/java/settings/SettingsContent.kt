package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** A section of the settings list (its row shows the title). */
class SettingsSection(val title: String)

/** One choice in a settings list (its row shows the label). */
class SettingsOption(val label: String)

object SettingsContent {
    /** The prefs-backed text button's content: the code gives no label, so it shows nothing. */
    val buttonContent: (RowScope, Composer, Int) -> Unit = { _, _, _ -> }
}
