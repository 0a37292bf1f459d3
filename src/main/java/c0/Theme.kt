/*
 * Runs MaterialTheme with the given color scheme, shapes and typography around content supplied as
 * a (Composer, Int) function. It does this by building a composable lambda and invoking it with
 * the caller's composer and a changed mask of 0.
 */
@file:Suppress("ClassName")

package c0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** MaterialTheme(colorScheme, shapes, typography, content) in its compiled call form. */
object T_2 {
    @JvmStatic
    fun b(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: Function2<Composer, Int, Any?>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        val body: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            MaterialTheme(colorScheme, shapes, typography, content as @Composable () -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
