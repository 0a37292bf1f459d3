package app.vault2.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons the organize card picks from. */
object VoiceIntentFactory {
    /** Shown while photos are still being organized. */
    fun progressIcon(): ImageVector = Icons.Outlined.Autorenew
}
