/*
 * Maps the compiled app's call forms onto foundation layout. i_2 supplies Arrangement constants
 * and spacedBy, and c_2 supplies padding, size and inset modifiers plus two composables, Spacer
 * and FlowRow. Each modifier function chains onto the modifier it is given and returns the result.
 * Each composable wraps the real call in a @Composable lambda. It then invokes that lambda with
 * the caller's Composer and 0 for the changed flags. This relies on the Compose compiler
 * representing a composable lambda as a function that takes the Composer and an Int.
 */
@file:Suppress("ClassName")
@file:OptIn(ExperimentalLayoutApi::class)

package C

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Foundation layout's Arrangement under the compiled app's name. */
object i_2 {
    /**
     * Start, Top and Center are plain constants. c_2.b falls back to Start and Top on its own when
     * given null and does not read these fields.
     */
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Center

    /** Arrangement.spacedBy(space.dp) */
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /**
     * This Int overload gives the same spacing as the Float one, so g(8) and g(8f) both yield
     * spacedBy(8.dp).
     */
    @JvmStatic fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** Foundation layout composables in their compiled call form. */
object c_2 {
    /** Modifier.navigationBarsPadding() */
    @JvmStatic
    fun t(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun B(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun z(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical); defaults marks the ones left at 0 */
    @JvmStatic
    fun A(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** Modifier.aspectRatio(ratio): the square photo cells of the grids */
    @JvmStatic fun h(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    /** Modifier.systemBarsPadding() */
    @JvmStatic fun D(modifier: Modifier): Modifier = modifier.systemBarsPadding()

    /** Modifier.padding(all.dp) */
    @JvmStatic fun y(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Spacer(modifier) */
    @JvmStatic fun f(composer: Composer, modifier: Modifier) {
        // Wrapping Spacer in a composable lambda lets it run against the composer the caller
        // passes in, rather than one found implicitly.
        val body: @Composable () -> Unit = { Spacer(modifier) }
        // The cast exposes the compiler's (Composer, Int) form of the lambda. The changed flags
        // are always 0, whatever the caller holds.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Modifier.padding(horizontal.dp, vertical.dp) */
    @JvmStatic
    fun z(modifier: Modifier, horizontal: Int, vertical: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** padding(start, top, end, bottom) in dp; the unset sides come as 0. */
    @JvmStatic
    fun C(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.then(Modifier.padding(start.dp, top.dp, end.dp, bottom.dp))

    /** FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content) */
    @JvmStatic
    fun b(
        modifier: Modifier?, horizontal: Arrangement.Horizontal?, vertical: Arrangement.Vertical?, itemAlignment: Alignment.Vertical?,
        maxItemsInEachRow: Int, maxLines: Int, content: Function3<FlowRowScope, Composer, Int, Any?>,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // Null arguments fall back to FlowRow's own defaults. A count of zero or less means no
        // limit: maxItemsInEachRow 0 becomes Int.MAX_VALUE, while 3 keeps rows to three items. The
        // content runs with the FlowRowScope as its receiver, the current composer and 0 as its
        // changed flags.
        val body: @Composable () -> Unit = {
            FlowRow(
                modifier = modifier ?: Modifier,
                horizontalArrangement = horizontal ?: Arrangement.Start,
                verticalArrangement = vertical ?: Arrangement.Top,
                itemVerticalAlignment = itemAlignment ?: Alignment.Top,
                maxItemsInEachRow = if (maxItemsInEachRow > 0) maxItemsInEachRow else Int.MAX_VALUE,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            ) { content(this, currentComposer, 0) }
        }
        // The caller's changed and defaults arguments are not forwarded, and 0 is passed instead.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
