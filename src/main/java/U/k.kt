package U

import androidx.compose.runtime.Composer

/**
 * Merged composable lambdas. Kind 8 is the chip row of a photo's details (PhotoInfoContent kind 1),
 * whose body is app.ui.screen.ComposeBlockLambda kind 8 (the photo's tag chips).
 */
class k(private val value: Any?, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        app.ui.screen.ComposeBlockLambda(value, kind).invoke(scope, composer, changed)
    }
}
