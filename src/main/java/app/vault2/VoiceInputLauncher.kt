/*
 * Acts as a click handler with two modes. Kind 0 builds a free-form speech recognition intent in
 * Korean or English, shows a one-time notice that the phone's voice service handles the speech,
 * and launches the intent, queuing a warning if the launch throws. Any other kind stores an
 * onboarding permission flag and launches the onboarding allow request.
 */
package app.vault2

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import app.base.Onboarding
import app.memory.TextQuality
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import app.photo.uiLanguage
import java.util.Locale

// Kind 0 starts voice input; otherwise records the onboarding answer and launches its request.
internal class VoiceInputLauncher(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // This is the same language rule as the speech engine: an explicit ko or en wins,
                // and otherwise the device locale decides.
                val korean = when (uiLanguage) {
                    "ko" -> true
                    "en" -> false
                    else -> Locale.getDefault().language == "ko"
                }
                // The free-form language model suits open-ended speech rather than short search
                // phrases.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                    )
                    .putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE,
                        if (korean) "ko-KR" else "en-US",
                    )
                    .putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        TextQuality.pick("우주에게 말해 보세요", "Talk to Woozoo"),
                    )
                    // Ask the recognizer to stay on-device.
                    .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)

                // Tell the user once where the speech is handled.
                val prefs = context.getSharedPreferences("voice", Context.MODE_PRIVATE)
                if (!prefs.getBoolean("told", false)) {
                    // The flag is written before the notice is queued, so the notice shows only
                    // once even if the launch below fails.
                    prefs.edit().putBoolean("told", true).apply()
                    IslandQueue.enqueue(
                        IslandMessage(
                            text = TextQuality.pick(
                                "말소리는 휴대폰이 글자로 바꿔요",
                                "Your phone turns speech into text",
                            ),
                            detail = TextQuality.pick(
                                "휴대폰의 음성 입력 서비스가 처리해요 (이 앱 밖)",
                                "Handled by your phone's voice input service (outside this app)",
                            ),
                            level = MessageLevel.Done,
                            durationMs = 4500L,
                        ),
                    )
                }

                // runCatching catches anything the launch throws, such as when no activity handles
                // speech recognition, and turns it into a warning instead of a crash.
                kotlin.runCatching { launcher.launch(intent) }.onFailure {
                    IslandQueue.enqueue(
                        IslandMessage(
                            text = TextQuality.pick("음성 입력을 쓸 수 없어요", "Voice input isn't available"),
                            detail = TextQuality.pick("휴대폰에 음성 입력 앱이 없어요", "This phone has no voice input app"),
                            level = MessageLevel.Warning,
                        ),
                    )
                }
            }
            else -> {
                // The flag is saved before the launch, so it stays set even if the launch throws,
                // and that exception is not caught here.
                context.getSharedPreferences("asked", Context.MODE_PRIVATE).edit()
                    .putBoolean("onboardAllow", true).apply()
                launcher.launch(Onboarding.allowRequest())
            }
        }
    }
}
