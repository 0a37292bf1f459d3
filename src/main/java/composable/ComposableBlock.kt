package composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda over a compiled (Composer, Int) block. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, block) as @Composable () -> Unit
