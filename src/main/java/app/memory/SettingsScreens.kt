package app.memory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/** Small pieces the settings and status cards share. */
object SettingsScreens {
    /** A thin bar filled to [fraction] (0..1) in [color] (packed) over a light track. */
    @JvmStatic
    @Composable
    fun FractionBar(fraction: Float, color: Long, modifier: Modifier? = null) {
        Box(
            (modifier ?: Modifier).fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(ThemeColors.accentContainer),
        ) {
            Box(Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).fillMaxHeight().background(Color(color.toULong())))
        }
    }
}
