/*
 * Wraps Compose foundation's arrangements, column measure policy, padding, size and width-fill
 * calls as static members, so Java and compiled callers can pass plain numbers. Each helper turns
 * its Int, Float or Number into Dp with .dp and returns the new value. None of them keeps state,
 * so they can be called in any order.
 */
package app.ui.render

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

// Foundation layout under the names the onboarding slot bodies use.


object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    /**
     * The Int is taken as dp; for example, spaced(8) gives spacedBy(8.dp) between children. The
     * Float overload below does the same.
     */
    @JvmStatic fun spaced(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** Column's measure policy. */
object ColumnLayout {
    /**
     * Every argument, including the composer and changed mask, goes unchanged to C.v_2.a, and its
     * MeasurePolicy is returned as is.
     */
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        C.v_2.a(arrangement, alignment, composer, changed)
}

/** padding in dp; sides may come as Int or Float. */
object Padding {
    @JvmStatic fun paddingAll(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
    /**
     * Number sides go through toFloat, so an Int 16 and a Double 16.0 both give 16.dp. The
     * defaults mask is not read, so both sides are applied as passed.
     */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)
    /**
     * Compose treats start and end as relative to layout direction, so they swap sides in
     * right-to-left layouts.
     */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.padding(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)
}

object Sizing {
    /**
     * A fraction of 1f fills the full width and 0.5f takes half.
     */
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
