/*
 * Wraps rememberComposableLambda so that code holding only a Composer can get a remembered lambda.
 */
package app.ui.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/** rememberComposableLambda(key, tracked = true, block) through the caller's composer. */
object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda {
        val lambda: @Composable () -> ComposableLambda = { rememberComposableLambda(key, true, block) }
        // Casting to the (Composer, Int) form lets a plain call pass the caller's composer, with 0
        // as the changed flags.
        @Suppress("UNCHECKED_CAST")
        return (lambda as (Composer, Int) -> ComposableLambda)(composer, 0)
    }
}
