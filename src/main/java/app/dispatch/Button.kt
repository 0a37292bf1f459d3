package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** material3 Text as the vault's button labels call it (see c0.V0_2.b); bit 2 of [defaults] leaves the colour unset; a size other than a TextUnit is unset. */
object Button {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Any, fontWeight: FontWeight?,
        letterSpacing: Long, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = c0.V0_2.b(text, modifier, if (defaults and 4 != 0) Color.Unspecified.value.toLong() else color, fontSize as? TextUnit ?: TextUnit.Unspecified, fontWeight,
        letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}
