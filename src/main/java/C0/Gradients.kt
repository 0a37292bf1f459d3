// Compose gradient brushes under the names MaintenanceHelper uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package C0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient

typealias K_2 = RadialGradient
typealias E_2 = LinearGradient

/** RadialGradient(colors, center, radius). */
fun K_2(colors: List<*>, center: Long, radius: Float): RadialGradient =
    RadialGradient(colors as List<Color>, null, Offset(center), radius)

/** LinearGradient(colors, stops, start, end). */
fun E_2(colors: List<*>, stops: List<Float>?, start: Long, end: Long): LinearGradient =
    LinearGradient(colors as List<Color>, stops, Offset(start), Offset(end))
