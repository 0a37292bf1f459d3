package graphics.painter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Modifier.background under the name the setup slots use. */
object BackgroundModifiers {
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** clickable(enabled, onClickLabel, onClick) in its compiled call form. */
    fun clickable(modifier: Modifier, @Suppress("UNUSED_PARAMETER") enabled: Boolean, label: String?, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.then(Modifier.clickable(onClickLabel = label, onClick = onClick))
}
