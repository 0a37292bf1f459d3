package Z3

import androidx.compose.ui.graphics.vector.ImageVector

/** The ko/en picker under this name; see i18n.Lang. */
object a_2 {
    /** The cached Outlined.WbCloudy icon the bottom bar builds once. */
    @JvmField var k_2: ImageVector? = null

    @JvmStatic
    fun a(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
