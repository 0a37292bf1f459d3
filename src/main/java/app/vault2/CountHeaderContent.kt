/*
 * Draws a single header line that shows how many entries a list holds, with the wording and top
 * padding chosen by kind.
 */
package app.vault2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.memory.TextQuality
import app.theme.Palette

// Kind 0 is the files header; otherwise the photos header.
internal class CountHeaderContent(
    private val entries: List<Any?>,
    private val kind: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        val count = entries.size
        // For example, 3 entries with kind 1 give the photos label with count 3 and 10.dp of top
        // padding. Kind 0 gives the files label and 4.dp.
        val label = if (kind == 0) {
            TextQuality.pick("파일 $count", "Files $count")
        } else {
            TextQuality.pick("사진 $count", "Photos $count")
        }
        val top = if (kind == 0) 4.dp else 10.dp
        Text(
            text = label,
            modifier = Modifier.padding(top = top, bottom = 2.dp),
            color = Palette.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
