/*
 * Runs LazyVerticalGrid against a composer the caller supplies. Each null argument is replaced by
 * a default: an empty modifier, a remembered grid state, zero padding, and Top and Start
 * arrangement.
 */
package E2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** LazyVerticalGrid in the compiled app's call form (C_2.b); unset arguments come as null. */
object LazyGrids {
    @JvmStatic
    fun verticalGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?,
        horizontal: Arrangement.Horizontal?, vertical: Arrangement.Vertical?, content: Function1<*, *>, composer: Composer,
    ) {
        // The content arrives as an erased Function1 and is cast to a LazyGridScope receiver
        // lambda. rememberLazyGridState is called inside the body so the state is remembered
        // within this composition.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            LazyVerticalGrid(
                columns, modifier ?: Modifier, state ?: rememberLazyGridState(), contentPadding ?: PaddingValues(),
                verticalArrangement = vertical ?: Arrangement.Top, horizontalArrangement = horizontal ?: Arrangement.Start,
                content = content as LazyGridScope.() -> Unit,
            )
        }
        // The changed flags are always 0. C_2.b's changed and defaults arguments never reach this
        // point.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
