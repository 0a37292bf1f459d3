/*
 * Compose's CircleShape as a static field for Java callers.
 */
package app.ui.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

object RoundedShapes {
    @JvmField val circle: Shape = CircleShape
}
