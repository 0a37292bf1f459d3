package app.photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** LazyRow with a modifier and spacing run through the caller's composer (B_2.d). */
fun lazyRow(modifier: Modifier?, arrangement: Arrangement.Horizontal?, content: (LazyListScope) -> Unit, composer: Composer) {
    val body: @Composable () -> Unit = {
        LazyRow(modifier ?: Modifier, horizontalArrangement = arrangement ?: Arrangement.Start, content = content)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** LazyRow in its compiled call form (modifier, state, contentPadding, arrangement, ..., content); the unset arguments are null. */
object LazyRows {
    @JvmStatic
    fun lazyRow(
        modifier: Modifier?, @Suppress("UNUSED_PARAMETER") state: Any?, @Suppress("UNUSED_PARAMETER") contentPadding: Any?,
        arrangement: Arrangement.Horizontal?, @Suppress("UNUSED_PARAMETER") verticalAlignment: Any?, @Suppress("UNUSED_PARAMETER") flingBehavior: Any?,
        @Suppress("UNUSED_PARAMETER") reverseLayout: Boolean, @Suppress("UNUSED_PARAMETER") overscroll: Any?, content: (LazyListScope) -> Unit,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = lazyRow(modifier, arrangement, content, composer)
}
