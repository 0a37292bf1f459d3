package U

import androidx.compose.runtime.Composer

/**
 * Merged composable lambdas. Kind 8 is the chip row of a photo's details (PhotoInfoContent kind 1);
 * the tree holds no body for it, so it draws nothing.
 */
class k(private val value: Any?, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
    }
}
