package app.memory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppShapes
import app.theme.ThemeColors

/** Small pieces the settings and status cards share. */
object SettingsScreens {
    /** A thin bar filled to [fraction] (0..1) in [color] (packed) over a light track. */
    /** FractionBar under the name the location review card calls. */
    @JvmStatic
    @Composable
    fun ProgressBar(fraction: Float, color: Long, modifier: Modifier? = null) = FractionBar(fraction, color, modifier)

    @JvmStatic
    @Composable
    fun FractionBar(fraction: Float, color: Long, modifier: Modifier? = null) {
        Box(
            (modifier ?: Modifier).fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(ThemeColors.accentContainer),
        ) {
            Box(Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).fillMaxHeight().background(Color(color.toULong())))
        }
    }

    /**
     * A tag chip, in its compiled call form: [text] on [color], with an optional leading [icon];
     * tappable when [onClick] is given; a selected chip is drawn in the accent colour.
     */
    @JvmStatic
    fun TagChip(
        text: String, color: Color, icon: ImageVector?, onClick: (() -> Unit)?, selected: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            val base = Modifier.background(if (selected) ThemeColors.accentContainer else color, AppShapes.chip)
            Row(
                (if (onClick != null) base.clickable(onClick = onClick) else base).padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) Icon(icon, null, Modifier.size(14.dp), tint = ThemeColors.textSecondary)
                Text(text, color = if (selected) ThemeColors.accent else ThemeColors.textPrimary, fontSize = 12.sp)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A section: an optional title over its body, in the compiled call form. */
    @JvmStatic
    fun section(title: String?, color: Color, content: (Composer, Int) -> Unit,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        val body: @Composable () -> Unit = {
            Column {
                if (title != null) Text(title, color = color)
                content(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A photo thumbnail (cropped) in the compiled call form: uri, modifier, an unused third argument. */
    @JvmStatic
    fun Thumbnail(uri: String, modifier: Modifier, @Suppress("UNUSED_PARAMETER") extra: Any?, composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        val body: @Composable () -> Unit = { app.ui.photo.PhotoThumbnail(uri, modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same image, under the name the grid cells use. */
    @JvmStatic
    fun NetworkImage(uri: String, modifier: Modifier, extra: Any?, composer: Composer, changed: Int, defaults: Int) =
        Thumbnail(uri, modifier, extra, composer, changed, defaults)
}
