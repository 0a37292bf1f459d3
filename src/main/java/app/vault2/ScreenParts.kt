/*
 * Draws three small muted circles in a row, 4 dp apart. It takes a Composer and changed flags
 * directly, for callers that hold those rather than a composable scope.
 */
package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/** Three dots standing for a reply being written, in the compiled call form (changed, composer). */
fun LoadingDots(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            repeat(3) { Box(Modifier.size(6.dp).background(ThemeColors.muted, CircleShape)) }
        }
    }
    // The cast treats the composable lambda as a (Composer, Int) function, and the caller's
    // changed flags pass straight through.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
