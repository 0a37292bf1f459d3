/*
 * Compose's rounded-corner shape type and two ways to get one, under the tree's names.
 */
@file:Suppress("ClassName")

package K

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

typealias d_2 = RoundedCornerShape

/**
 * CircleShape is a RoundedCornerShape with 50 percent corners, so both members return one type.
 */
object e_2 {
    /** CircleShape */
    @JvmField val a: RoundedCornerShape = CircleShape

    /** RoundedCornerShape(radius.dp) */
    @JvmStatic
    fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
