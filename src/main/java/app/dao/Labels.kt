package app.dao

import androidx.compose.ui.graphics.vector.ImageVector

/** The ko/en picker under this package's name; see i18n.Lang. */
object Labels {
    /** The calendar icon of the recap card, built once on first use. */
    @JvmStatic
    var calendarMonthIcon: ImageVector? = null

    @JvmStatic
    fun localized(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
