package composable

import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda over a compiled block, typed as the slot it fills (item or items content). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> ComposableLambda(key: Int, block: Any, tracked: Boolean): T =
    composableLambdaInstance(key, tracked, block) as T
