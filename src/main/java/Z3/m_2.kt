package Z3

import androidx.compose.material.icons.outlined.AutoAwesome

/** Information a navigation-event callback carries (androidx.navigationevent's NavigationEventInfo). */
open class m_2 {
    companion object {
        /** The cached Outlined.WbSunny and Outlined.Umbrella icons the bottom bar builds once. */
        @JvmField var k_2: androidx.compose.ui.graphics.vector.ImageVector? = null
        @JvmField var j: androidx.compose.ui.graphics.vector.ImageVector? = null

        /** Icons.Outlined.AutoAwesome, the AI suggestions card's icon */
        @JvmStatic fun l(): androidx.compose.ui.graphics.vector.ImageVector =
            androidx.compose.material.icons.Icons.Outlined.AutoAwesome
    }
}
