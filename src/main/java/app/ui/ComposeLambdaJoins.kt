@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// The renamed library members ComposeLambda calls, as extensions forwarding to the library.

/** GridCells.Fixed's column count. */
val GridCells.Fixed.a: Int get() = with(this) { Density(1f).calculateCrossAxisCellSizes(1 shl 20, 0).size }

/** Arrangement.Horizontal.spacing */
fun Arrangement.Horizontal.a(): Dp = spacing

/** Arrangement.Horizontal.arrange */
fun Arrangement.Horizontal.b(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
    with(this) { density.arrange(totalSize, sizes, layoutDirection, outPositions) }

/** Density.roundToPx */
fun Density.P(dp: Dp): Int = dp.roundToPx()

/** Constraints' packed value, and maxWidth of a packed value. */
val Constraints.a: Long get() = value
fun Constraints.Companion.h(value: Long): Int = Constraints(value).maxWidth

/** LazyLayoutItemProvider: itemCount, getKey, getIndex. */
fun LazyLayoutItemProvider.a(): Int = itemCount
fun LazyLayoutItemProvider.b(index: Int): Any = getKey(index)
fun LazyLayoutItemProvider.d(key: Any): Int = getIndex(key)

/** ScrollableState.dispatchRawDelta */
fun ScrollableState.a(delta: Float): Float = dispatchRawDelta(delta)

/** derivedStateOf */
fun f0.f_2.q(calculation: () -> Any?): State<Any?> = derivedStateOf(calculation)

/** The slot writer's hand-over of a released slot at [index] (the value passes through). */
fun f0.f_2.E(slots: i0.k, index: Int, value: Any?): Any? = slots.E(value, index)

/** A recompose scope's release. */
fun ScopeUpdateScope.d() {
    (this as? RecomposeScopeImpl)?.release()
}

/** OffsetMapping.originalToTransformed */
fun OffsetMapping.p(offset: Int): Int = originalToTransformed(offset)

/** TextRange packed as start in the high 32 bits and end in the low 32. */
val TextRange.a: Long get() = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

/** Composer.applier */
val Composer.a: Any? get() = applier

/** Box(modifier) { content() }, for E2.C_2.d. */
fun box(modifier: Modifier, content: Any, composer: Composer) {
    val body: @Composable () -> Unit = {
        Box(modifier) {
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
