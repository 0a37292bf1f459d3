package locale

import androidx.compose.runtime.Composer

/** The ko/en picker under this name; see i18n.Lang. */
object Lang {
    @JvmStatic
    fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)

    /** Runs [content] (ComposeLambda kind 13 passes a painter along with it, which it does not draw). */
    @Suppress("UNUSED_PARAMETER")
    fun LocalizedContent(painter: s0.c_2, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
