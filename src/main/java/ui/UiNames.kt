package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The empty Modifier, which compiled code passes as a Modifier itself. */
object EmptyModifier : Modifier by Modifier

/** materializeModifier. */
object ComposedModifiers {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = v0.a_2.c(composer, modifier)
}
