@file:Suppress("ClassName")

package c0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** ButtonDefaults.buttonColors in the compiled app's call form. */
object k {
    /** ButtonDefaults.ContentPadding */
    val a: PaddingValues get() = ButtonDefaults.ContentPadding

    /** buttonColors(containerColor, contentColor) with the content colour packed */
    @JvmStatic
    fun a(containerColor: Color, contentColor: Long, composer: Composer): ButtonColors =
        a(containerColor, Color(contentColor.toULong()), composer)

    /** buttonColors(containerColor, contentColor) */
    @JvmStatic
    fun a(containerColor: Color, contentColor: Color, composer: Composer): ButtonColors {
        val colors: @Composable () -> ButtonColors = { ButtonDefaults.buttonColors(containerColor, contentColor) }
        @Suppress("UNCHECKED_CAST")
        return (colors as (Composer, Int) -> ButtonColors)(composer, 0)
    }

    /** buttonColors(containerColor, contentColor) with both colours packed, as Java callers hold them */
    @JvmStatic
    fun a(containerColor: Long, contentColor: Long, composer: Composer): ButtonColors =
        a(Color(containerColor.toULong()), Color(contentColor.toULong()), composer)
}
