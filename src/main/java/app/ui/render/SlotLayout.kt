@file:OptIn(ExperimentalLayoutApi::class)

package app.ui.render

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Compose layout pieces under the names the setup slots (app.dao.SetupScreenLambda) use.

typealias RowScope = androidx.compose.foundation.layout.RowScope

object Box {
    /** Spacer, called with the composer in hand. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}

object Modifiers {
    fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)
    fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    // padding(all) and FlowRow, as the list items (app.vault2.PhotoGroupContent) call them
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** FlowRow(modifier, horizontalArrangement, verticalArrangement, ..., content) in its compiled call form. */
    @JvmStatic
    fun flowRow(
        modifier: Modifier?, horizontal: Arrangement.Horizontal?,
        vertical: Arrangement.Vertical?, itemAlignment: Alignment.Vertical?,
        maxItemsInEachRow: Int, maxLines: Int, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        C.c_2.b(modifier, horizontal, vertical, itemAlignment, maxItemsInEachRow, maxLines, threeArgs(content), composer, changed, defaults)
    }
}

/** Padding in dp; the int is the compiled default mask (unset sides are 0). */
@Suppress("UNUSED_PARAMETER")
object PaddingModifiers {
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    fun symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** size(size.dp), as the merged slots size their icon buttons. */
    @JvmStatic
    fun size(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    // the forms the list items (app.vault2.PhotoGroupItemContent) call
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun paddingHorizontal(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)
}

/**
 * [content] as a (scope, composer, changed) block. A composable lambda also implements Function2,
 * which a plain cast to a three-argument function type reads as its arity, so it is called through
 * its own invoke.
 */
@Suppress("UNCHECKED_CAST")
fun <S> threeArgs(content: Function3<*, *, *, *>): Function3<S, Composer, Int, Any?> =
    if (content is ComposableLambda) { scope, c, ch -> content.invoke(scope, c, ch) }
    else content as Function3<S, Composer, Int, Any?>
