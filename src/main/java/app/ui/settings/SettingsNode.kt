package app.ui.settings

import androidx.compose.ui.Modifier
import app.db.query.SettingsSource

/** The node OwnerElement creates: it holds the owner it is given. */
class SettingsNode : Modifier.Node() {
    var owner: SettingsSource? = null
}
