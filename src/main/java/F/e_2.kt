@file:Suppress("ClassName")

package F

import androidx.compose.runtime.Composer

/**
 * Merged composable lambdas. Kind 25 is the section card content ItemSectionContent shows for a
 * kind outside 0 to 6; the tree holds no body for it, so it draws nothing.
 */
class e_2(private val first: Any?, private val second: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
