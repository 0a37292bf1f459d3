package composable

import androidx.compose.runtime.Composer

/** rememberComposableLambda(key, tracked = true, block) through the caller's composer. */
object ComposableLambdas {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer) = app.ui.lambda.ComposableLambdas.remember(key, block, composer)
}
