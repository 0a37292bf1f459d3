package app.locale

import java.util.Locale

/** Whether the device's default language is [code], such as "ko". */
fun isSystemLanguage(code: String): Boolean = Locale.getDefault().language == code
