package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.memory.TextQuality

/**
 * A value with how sure it is, in its compiled call form (text, packed colour, quality, modifier,
 * compact, composer, changed, defaults). An estimated value is shown in italics.
 */
fun StatusText(text: String, color: Long, quality: TextQuality, modifier: Modifier?, compact: Boolean, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = {
        Text(
            text = text,
            modifier = (modifier ?: Modifier).padding(vertical = if (compact) 0.dp else 2.dp),
            color = Color(color.toULong()),
            fontSize = 13.sp,
            fontStyle = if (quality == TextQuality.Estimated) FontStyle.Italic else null,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
