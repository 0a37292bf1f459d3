package app.memory

/** Whether a shown value (a date, a place) is confirmed or estimated; also the ko/en picker. */
enum class TextQuality {
    Confirmed, Estimated;

    companion object {
        @JvmStatic
        fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)
    }
}
