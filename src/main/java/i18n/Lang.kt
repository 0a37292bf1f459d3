package i18n

import androidx.compose.runtime.mutableStateOf
import java.util.Locale

/**
 * The app's language choice ("auto", "ko" or "en", prefs "lang"/"choice") and the one ko/en
 * picker every label goes through; the other names of the picker forward here. "auto" follows the
 * device language. Held in a Compose state so a change redraws the labels.
 */
object Lang {
    private val current = mutableStateOf("auto")

    @JvmStatic
    var choice: String
        get() = current.value
        set(value) {
            current.value = value
        }

    @JvmStatic
    fun isKorean(): Boolean = when (choice) {
        "ko" -> true
        "en" -> false
        else -> Locale.getDefault().language == "ko"
    }

    @JvmStatic
    fun pick(ko: String, en: String): String = if (isKorean()) ko else en
}

fun localized(ko: String, en: String): String = Lang.pick(ko, en)
