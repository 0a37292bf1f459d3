package r1

import androidx.compose.ui.unit.IntSize

/** IntSize from its packed form: width in the high 32 bits, height in the low 32. */
fun l_2(packed: Long): IntSize = IntSize((packed shr 32).toInt(), packed.toInt())
