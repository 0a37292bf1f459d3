package app.assistant

import com.telvoto.app.MemoryApp

/**
 * Visual grounding: let the on-device model look at the photo and describe what is
 * visible in it. Null when the image is unavailable.
 */
class PhotoDescribeTask(val vm: AssistantViewModel, val uri: String, val id: Long) {
    suspend fun run(): String? {
        val app = vm.app() as MemoryApp
        // Returns null before prompting if the image bytes can't be loaded.
        val jpeg = AiNoteGenerator.loadBitmapBytes(app, uri, 640) ?: return null
        // One key per photo, e.g. id 42 gives "photo:42".
        val key = "photo:$id"
        val prompt = "이 사진에 무엇이 보이는지 한국어로 한두 문장으로 설명해 줘. " +
            "보이는 것만 말하고 추측은 하지 마. ‘~이에요/~있어요’ 말투로."
        val promptEn = "Describe what you see in this photo in one or two short English sentences. " +
            "Say only what is visible and don't guess. Keep it warm and natural."
        // App language wins; otherwise fall back to the system language.
        val korean = when (AppLocale.language) {
            "ko" -> true
            "en" -> false
            else -> SystemLocale.isLanguage("ko")
        }
        // The last argument is 140 when korean is true, otherwise 260.
        return AiNoteGenerator.generateNote(app, key, LocalizedText.pick(prompt, promptEn), ImageEncoder.encode(jpeg), if (korean) 140 else 260)
    }
}
