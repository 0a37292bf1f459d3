/*
 * Supplies a FlowRow's content in its compiled three-argument form. invoke builds a composable
 * loop over result.tags and runs it on the composer it is given. Each tag becomes one Text chip,
 * and an empty tag list emits nothing.
 */
package app.ui.stars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.PhotoResult
import app.theme.AppShapes
import app.theme.ThemeColors

/** A Lab result's tags (PhotoGroupContent kind 8's FlowRow content): one small chip each. */
class ResultContent(@JvmField val result: PhotoResult, @JvmField val kind: Int) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            for (tag in result.tags) {
                // background comes before padding, so the chip colour and shape also cover the 8dp
                // by 2dp padded area around the text.
                Text(
                    tag, Modifier.background(ThemeColors.chipColor, AppShapes.chip).padding(horizontal = 8.dp, vertical = 2.dp),
                    color = ThemeColors.textPrimary, fontSize = 12.sp,
                )
            }
        }
        // Runs the body on the caller's composer with changed 0, not the incoming mask.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
