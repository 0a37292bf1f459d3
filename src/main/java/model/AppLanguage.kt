package model

import i18n.Lang
import java.util.Locale

/** The app language under the name the event titler reads (i18n.Lang). */
object AppLanguage {
    @JvmStatic
    val current: String get() = Lang.choice

    @JvmStatic
    fun isKorean(): Boolean = Lang.isKorean()

    @JvmStatic
    fun locale(): Locale = if (Lang.isKorean()) Locale.KOREAN else Locale.ENGLISH
}
