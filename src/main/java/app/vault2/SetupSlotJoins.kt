package app.vault2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permissions.MediaPermissions
import app.theme.ThemeColors

/** The intro screens' accent colour, under its compiled file name. */
object IntroThemeKt {
    val accent = ThemeColors.accent
}

/** The pieces of the library screen the setup slots call, with the composer in hand. */
object VaultScreens {
    // The vault item screen's button contents (VaultContentSlots) and the screen VaultItemContent kind 0 restarts.
    @Suppress("UNCHECKED_CAST")
    @JvmField val closeButtonContent: Function3<RowScope, Composer, Int, Any?> =
        { _: RowScope, composer: Composer, _: Int -> (closeButtonIcon as (Composer, Int) -> Unit)(composer, 0) }
    @JvmField val openButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(1)
    @JvmField val cancelButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(2)
    @JvmField val confirmDeleteButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(3)
    @JvmField val deleteButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(4)

    /** VaultItemContent kind 0's screen; nothing in the tree builds that kind, so there is nothing to draw. */
    @JvmStatic
    fun itemScreen(session: model.VaultSession, label: String, onAction: () -> Unit, first: Function1<*, Unit>,
        second: Function1<*, Unit>, third: Function1<*, Unit>, composer: Composer, changed: Int) = Unit

    /** Only the photos the user selected are readable (Android 14 partial access). */
    fun hasLimitedPhotoAccess(context: Context): Boolean =
        MediaPermissions.access(context) == MediaPermissions.Access.Partial

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun run(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 1)

    /** A tappable settings row: title, and a subtitle under it. */
    @Suppress("UNUSED_PARAMETER")
    fun settingsRow(title: String, subtitle: String, onClick: () -> Unit, composer: Composer, changed: Int) = run(composer) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
            Text(title, color = ThemeColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(subtitle, color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }

    /** A section header in its section's colour. */
    @Suppress("UNUSED_PARAMETER")
    fun sectionLabel(text: String, color: Color, composer: Composer, changed: Int) = run(composer) {
        Text(text, Modifier.padding(top = 16.dp, bottom = 6.dp), color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}
