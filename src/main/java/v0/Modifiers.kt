@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package v0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

/** The empty Modifier under the compiled app's name. */
object l_2 {
    @JvmField val b: Modifier = Modifier
}

/** materializeModifier and composed under the compiled app's names. */
object a_2 {
    /** composed(factory); the factory is a compiled composable (Modifier, Composer, Int) -> Modifier. */
    @JvmStatic
    fun a(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
    }

    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
