package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** How a location line is drawn: as given, or as an estimate (italic). */
enum class LineStyle { Normal, Estimated }

/** Small shared views in their compiled call form (args..., composer, changed[, defaults]). */
object CommonViews {
    private fun run(composer: Composer, body: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A titled section holding [content]. */
    fun Section(title: String, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) = run(composer) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }

    /** Two text buttons side by side; their labels are not in the code. */
    fun ButtonRow(first: () -> Unit, second: () -> Unit, composer: Composer, changed: Int) = run(composer) {
        Row {
            TextButton(onClick = first) {}
            TextButton(onClick = second) {}
        }
    }

    /**
     * One line of a photo's place: [text] in [color]; an estimate in italics, and underlined when
     * [highlighted] (it waits for a review and [modifier] makes it tappable).
     */
    fun LocationLine(
        text: String, color: Color, style: LineStyle?, modifier: Modifier?, highlighted: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = run(composer) {
        Text(
            text,
            modifier = modifier ?: Modifier,
            color = color,
            fontSize = 14.sp,
            fontStyle = if (style == LineStyle.Estimated) FontStyle.Italic else null,
            textDecoration = if (highlighted) TextDecoration.Underline else null,
        )
    }
}
