/*
 * Renders each entry of a state-held list as a small 13sp text in a flow row, calling a composable
 * lambda directly with the composer it is handed.
 */
package app.vault2

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/** VaultScreenContent2 case 7's flow row content: each entry of [state]'s list as a small text. */
class CoOccurrence(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        // A null or non-iterable state value shows nothing; each entry's toString is its text.
        val body: @Composable () -> Unit = {
            for (entry in state.value as? Iterable<*> ?: emptyList<Any?>()) Text(entry.toString(), fontSize = 13.sp)
        }
        // A composable lambda runs as a plain function of composer and changed flags, here given
        // 0.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
