@file:Suppress("ClassName")

package c0

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.unit.dp

typealias v0_2 = IndicationNodeFactory

/** material3 ripple in its compiled call form. */
object u0_2 {
    /** An unbounded ripple of the given radius; bit 2 of defaults leaves the colour at its default. */
    @JvmStatic
    fun a(defaults: Int, radius: Int): IndicationNodeFactory = ripple(bounded = false, radius = radius.dp)
}
