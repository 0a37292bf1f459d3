/*
 * Passes a composer and a modifier to a helper and returns its modifier.
 */
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializeModifier. */
object ModifierSupport {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = v0.a_2.c(composer, modifier)
}
