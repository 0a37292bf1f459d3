@file:Suppress("ClassName")

package j1

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Companion's weights under the compiled app's names. */
object s_2 {
    @JvmField val i: FontWeight = FontWeight.Normal
    @JvmField val j: FontWeight = FontWeight.Medium
    @JvmField val k: FontWeight = FontWeight.SemiBold
    @JvmField val l: FontWeight = FontWeight.Bold
}
