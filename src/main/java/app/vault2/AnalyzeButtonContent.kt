/*
 * Supplies a Row-scoped button content in its compiled call form. invoke builds a composable body
 * and runs it on the given composer with changed 0.
 */
package app.vault2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** The analysis card's button content: a pause sign while analysing, a start sign otherwise. */
class AnalyzeButtonContent(private val analyzing: State<*>, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // analyzing.value is read inside the composable body, so a change to the state recomposes
        // the icon. Only the exact Boolean true shows Pause; false, null or any other value shows
        // PlayArrow.
        val body: @Composable () -> Unit = {
            Icon(if (analyzing.value == true) Icons.Filled.Pause else Icons.Filled.PlayArrow, null)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
