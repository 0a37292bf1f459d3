@file:Suppress("ClassName")

package v0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

object a_2 {
    /** materializeModifier */
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)
}
