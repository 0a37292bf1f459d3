package app.util

import java.util.Locale

/** Whether the device's default locale has [language] as its language code, such as "en". */
fun isLanguage(language: String): Boolean = Locale.getDefault().language == language
