package app.island

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.PauseCircle
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.ThemeColors

/** Kind of an island message and of a notification log entry (notifications.NotificationKind). */
enum class MessageLevel {
    Info, Done, Warning, Pause, Working, Progress, Download, VAULT;

    /** The island banner's accent for this kind. */
    val color: Color
        get() = when (this) {
            Done -> ThemeColors.success
            Warning -> ThemeColors.warning
            Pause -> ThemeColors.muted
            VAULT -> ThemeColors.vaultAccent
            else -> ThemeColors.accent
        }

    /** The island banner's icon for this kind. */
    val icon: ImageVector
        get() = when (this) {
            Done -> Icons.Outlined.CheckCircle
            Warning -> Icons.Outlined.WarningAmber
            Pause -> Icons.Outlined.PauseCircle
            Working, Progress -> Icons.Outlined.Autorenew
            Download -> Icons.Outlined.Download
            VAULT -> Icons.Outlined.Lock
            Info -> Icons.Outlined.Info
        }

    companion object {
        @JvmField
        val DOWNLOAD = Download
    }
}

/**
 * An island message under the argument names its callers use: body is the detail, level (or
 * kind) the kind, durationMs how long it shows.
 */
fun IslandMessage(
    title: String,
    body: String?,
    level: MessageLevel = MessageLevel.Info,
    progress: Float? = null,
    durationMs: Long = 3800,
    log: Boolean = true,
    kind: MessageLevel = level,
): IslandMsg = IslandMsg(title, body, kind, progress, durationMs, log)

typealias IslandMessage = IslandMsg
