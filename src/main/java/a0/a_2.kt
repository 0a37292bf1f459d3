@file:Suppress("ClassName")

package a0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cloud
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icons the bottom bar reads under this name. */
object a_2 {
    /** The cached Outlined.AcUnit icon the bottom bar builds once. */
    @JvmField var a_3: ImageVector? = null

    /** Icons.Outlined.Cloud */
    @JvmStatic fun m(): ImageVector = Icons.Outlined.Cloud
}
