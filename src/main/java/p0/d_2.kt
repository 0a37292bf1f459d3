@file:Suppress("ClassName")

package p0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose's ComposableLambdaImpl(key, tracked, block) under the compiled app's name and argument order. */
class d_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by composableLambdaInstance(key, tracked, block)
