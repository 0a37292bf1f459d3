/*
 * Sets the speech engine's language after a successful startup. It uses Korean when the UI
 * language is ko, English when it is en, and otherwise follows the device locale.
 */
package app.vault2

import android.speech.tts.TextToSpeech
import app.photo.uiLanguage
import java.util.Locale

// Runs when the speech engine is ready. Set the language once.
internal class TtsInitListener(
    private val ttsHolder: kotlin.jvm.internal.Ref.ObjectRef<android.speech.tts.TextToSpeech?>,
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The engine is read from the holder at callback time, so it can be assigned after
            // this listener is built. A failed start or an empty holder changes nothing.
            val tts = ttsHolder.element
            if (tts != null) {
                val korean = when (uiLanguage) {
                    "ko" -> true
                    "en" -> false
                    else -> Locale.getDefault().language == "ko"
                }
                tts.setLanguage(
                    if (korean) Locale.KOREAN else Locale.ENGLISH,
                )
            }
        }
    }
}
