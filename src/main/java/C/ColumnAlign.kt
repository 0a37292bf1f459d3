@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package C

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** ColumnScope.align's modifier element, which compiled code builds directly. */
object ColumnScopes {
    @JvmStatic
    fun align(alignment: Alignment.Horizontal): Modifier = HorizontalAlignElement(alignment)
}
