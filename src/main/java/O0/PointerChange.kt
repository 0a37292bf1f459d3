/*
 * PointerInputChange under the tree's name, plus its position as one packed Long.
 */
@file:Suppress("ClassName")

package O0

import androidx.compose.ui.input.pointer.PointerInputChange

typealias v_2 = PointerInputChange

/** The change's position, packed. */
val PointerInputChange.c: Long get() = position.packedValue
