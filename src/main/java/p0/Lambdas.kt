@file:Suppress("ClassName")

package p0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/** Compose's composable-lambda helpers under the compiled app's names. */
object i_2 {
    /** rememberComposableLambda(key, tracked = true, block), called with the composer in hand. */
    @JvmStatic
    fun d(key: Int, block: Any, composer: Composer): ComposableLambda {
        val remember: @Composable () -> ComposableLambda = { rememberComposableLambda(key, true, block) }
        @Suppress("UNCHECKED_CAST")
        return (remember as (Composer, Int) -> ComposableLambda)(composer, 0)
    }

    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    @Composable
    fun d(key: Int, block: Any): ComposableLambda = rememberComposableLambda(key, true, block)
}
