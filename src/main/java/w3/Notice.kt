@file:Suppress("ClassName")

package w3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp

/** How sure a notice is: a confirmed fact or an estimate (shown in italics). */
enum class a_2 { Confirmed, Estimated }

/** A one-line notice in its compiled call form: (text, colour, accuracy, modifier, compact, composer, changed, defaults). */
object f_2 {
    @JvmStatic
    fun a(
        text: String, color: Long, accuracy: a_2, modifier: Modifier?, @Suppress("UNUSED_PARAMETER") compact: Boolean,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Text(
                text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = 13.sp,
                fontStyle = if (accuracy == a_2.Estimated) FontStyle.Italic else FontStyle.Normal,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
