package app.base

import androidx.compose.ui.graphics.vector.ImageVector

/** The ko/en picker under this package's name; see i18n.Lang. */
object Labels {
    /** The cached Outlined.AddPhotoAlternate icon the vault's Add photos card builds once. */
    @JvmField var addPhotoAlternateIcon: ImageVector? = null

    @JvmStatic
    fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)

    @JvmStatic
    fun localized(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}

/** The ko/en picker under the name the follow-up chips use. */
object PlaceRow {
    @JvmStatic
    fun text(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
