package app.ui.render

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers. */
object PaddingModifiers {
    /** size(size.dp) */
    @JvmStatic fun size(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
