@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle

/** material3's LocalTypography under the compiled app's name. */
object c1_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = LocalTypography
}

/** Typography.titleLarge */
val Typography.g: TextStyle get() = titleLarge

typealias b1_2 = Typography

/** Typography.titleMedium */
val Typography.h: TextStyle get() = titleMedium

/** Typography.displaySmall (the fields in their declared order, as g and h are) */
val Typography.c: TextStyle get() = displaySmall
