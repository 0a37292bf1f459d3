package app.strings

/** The ko/en pick helper under the name the event and photo lists use. */
object LifecycleStrings {
    @JvmStatic
    fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
