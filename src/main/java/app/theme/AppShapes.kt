package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The app's shapes (placeholder radii); the other shape names in the tree are these. */
object AppShapes {
    @JvmField val card = RoundedCornerShape(16.dp)
    @JvmField val button = RoundedCornerShape(12.dp)
    @JvmField val chip = RoundedCornerShape(50)
    @JvmField val badge = RoundedCornerShape(8.dp)
    @JvmField val thumbnail = RoundedCornerShape(8.dp)
    @JvmField val rounded = RoundedCornerShape(12.dp)
    @JvmField val small = RoundedCornerShape(6.dp)
    @JvmField val dialog = RoundedCornerShape(20.dp)
}
