@file:Suppress("ClassName")

package C

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Library internal, thinly: the DisposableEffect block a lazy item keeps for its cached content
 * (ComposeLambda kind 1, kind 7); disposing it releases nothing here.
 */
class M_2(@JvmField val item: Any?, @JvmField val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {}
}
