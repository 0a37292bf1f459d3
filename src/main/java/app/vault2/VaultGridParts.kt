package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.EventItem
import app.theme.ThemeColors

/** Runs [body] through [composer], as a compiled composable call does. */
internal fun Composer.draw(body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(this, 0)
}

/** The vault screen's header, action cards and selection bar in their compiled call form. */
object VaultComponents {
    /** "My Vault" with its counts; a tap runs [onOpenVault]. */
    @JvmStatic
    fun VaultHeader(title: String, subtitle: String, onOpenVault: () -> Unit, composer: Composer, changed: Int) = composer.draw {
        Column(Modifier.fillMaxWidth().clickable(onClick = onOpenVault).padding(vertical = 8.dp), Arrangement.spacedBy(4.dp)) {
            Text(title, color = ThemeColors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = ThemeColors.textSecondary, fontSize = 13.sp)
        }
    }

    @JvmStatic fun photoCountLabel(count: Int): String = photoCountText(count)

    @JvmStatic fun fileCountLabel(count: Int): String = formatFileCount(count)

    /** A card with [icon] on a circle of [accent], [title] and [subtitle]; a tap runs [onClick]. */
    @JvmStatic
    fun ActionCard(
        changed: Int, accent: Color, icon: ImageVector, onClick: () -> Unit, composer: Composer,
        title: String, subtitle: String, modifier: Modifier,
    ) = composer.draw {
        Row(modifier.itemSurface().clickable(onClick = onClick).padding(12.dp), Arrangement.spacedBy(10.dp), Alignment.CenterVertically) {
            Box(Modifier.size(36.dp).clip(CircleShape).background(accent.copy(alpha = 0.18f)), Alignment.Center) {
                Icon(icon, null, Modifier.size(20.dp), tint = if (accent.luminance() > 0.8f) ThemeColors.accent else accent)
            }
            Column(Modifier.weight(1f)) {
                Text(title, color = ThemeColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = ThemeColors.textSecondary, fontSize = 12.sp)
            }
        }
    }

    /** The bar under a selection: how many are chosen and the button that moves them in ("Got it, move"). */
    @JvmStatic
    fun SelectionBar(count: Int, changed: Int, onAction: () -> Unit, composer: Composer, busy: Boolean) = composer.draw {
        Row(Modifier.fillMaxWidth().itemSurface().padding(horizontal = 12.dp, vertical = 6.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(ai.agent.SearchSummary.formatCount(count), color = ThemeColors.textPrimary, fontSize = 15.sp)
            TextButton(onClick = onAction, enabled = !busy && count > 0) {
                @Suppress("UNCHECKED_CAST")
                (VaultContentSlots(8) as (Any, Any, Int) -> Unit)(this, currentComposer, 0)
            }
        }
    }
}

private fun Color.luminance(): Float = 0.2126f * red + 0.7152f * green + 0.0722f * blue

/** The recent-events list parts in their compiled call form. */
object EventComponents {
    @JvmStatic fun cardStyle(modifier: Modifier): Modifier = modifier.itemSurface()

    /** One event: its title and photo count; a tap runs [onClick]. */
    @JvmStatic
    fun EventRow(event: EventItem, isLast: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = composer.draw {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp)) {
            Text(event.userTitle ?: event.title, color = ThemeColors.textPrimary, fontSize = 15.sp)
            Text(photoCountText(event.photoCount), color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
}

object SectionColors {
    val title: Color = ThemeColors.textPrimary
}

/** Passes [value] to [callback] (kind 3 of the compiled click adapter). */
class CallbackAction(private val callback: (EventItem) -> Unit, private val value: EventItem, private val kind: Int) : () -> Unit {
    override fun invoke() = callback(value)
}

/** The picker launch action under the name the action cards use. */
typealias LauncherAction = PickerLaunchAction

/** material3 Text in its compiled call form with the letter spacing as a TextUnit (the events title). */
fun c0.V0_2.b(
    text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
    letterSpacing: TextUnit, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.draw {
    Text(text, modifier ?: Modifier, color, fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing,
        maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, style = style ?: LocalTextStyle.current)
}
