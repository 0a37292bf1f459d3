package Z3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector

/** Information a navigation-event callback carries (androidx.navigationevent's NavigationEventInfo). */
open class m_2 {
    companion object {
        /** The cached Outlined.WbSunny and Outlined.Umbrella icons the bottom bar builds once. */
        @JvmField var k_2: ImageVector? = null
        @JvmField var j: ImageVector? = null

        /** Icons.Outlined.AutoAwesome, the AI suggestions card's icon */
        @JvmStatic fun l(): ImageVector =
            Icons.Outlined.AutoAwesome
    }
}
