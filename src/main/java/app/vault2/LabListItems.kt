package app.vault2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.assistant.FaceCluster
import app.assistant.PhotoPair
import app.assistant.PhotoResult
import app.theme.ThemeColors

/**
 * The Lab lists' rows (kinds 7 PhotoPair, 8 PhotoResult, else FaceCluster), thin, while
 * PhotoGroupContent (whose kinds 7 to 9 draw them in full) is not compiled yet; ResultsListContent
 * imports this under the name it uses.
 */
class LabListItems(val items: List<Any?>, val kind: Int) : (Any?, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        val item = items[(index as Number).toInt()]
        Row(Modifier.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            when (kind) {
                7 -> {
                    val pair = item as PhotoPair
                    Image(pair.a.asImageBitmap(), null, Modifier.size(48.dp).clip(CircleShape))
                    Image(pair.b.asImageBitmap(), null, Modifier.size(48.dp).clip(CircleShape))
                    Text(String.format("%.2f", pair.similarity), color = ThemeColors.textSecondary)
                }
                8 -> {
                    val result = item as PhotoResult
                    Text("${result.faces}", color = ThemeColors.textPrimary)
                    Text(result.tags.joinToString(" · "), color = ThemeColors.textSecondary)
                }
                else -> {
                    val cluster = item as FaceCluster
                    cluster.crops.take(5).forEach { Image(it.asImageBitmap(), null, Modifier.size(40.dp).clip(CircleShape)) }
                    Text("${cluster.photos}", color = ThemeColors.textSecondary)
                }
            }
        }
    }
}
