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
