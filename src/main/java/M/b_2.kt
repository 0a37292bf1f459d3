@file:Suppress("ClassName")

package M

import android.content.Context
import androidx.compose.ui.text.TextRange

/** Library internal, thinly: the text-field menu's trailing items for a selection; adds none. */
object b_2 {
    @JvmStatic
    fun a(builder: N.a_2, context: Context, editable: Boolean, text: String, range: TextRange) {}
}
