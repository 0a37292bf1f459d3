package app.memory.graph

import i18n.Lang

/** The graph's ko/en picker (i18n.Lang) and concept names. */
object Labels {
    @JvmStatic
    fun localized(ko: String, en: String): String = Lang.pick(ko, en)

    /** A concept's shown name: its label, or the id when the label is blank. */
    @JvmStatic
    fun conceptLabel(conceptId: String, label: String): String = label.ifBlank { conceptId }
}
