/*
 * Builds a one-line caption for one photo: it loads the photo's bitmap bytes, wraps them with
 * ImageEncoder and passes them to AiNoteGenerator.generateNote. The prompt and the maximum length
 * depend on the language, and the state key is tied to the photo id.
 */
package app.assistant

import app.base.Labels
import app.photo.AppLocale
import ai.agent.AiNoteGenerator
import app.photos.ImageEncoder
import com.telvoto.app.MemoryApp
import java.util.Locale

class PhotoCaptionTask(private val prv: AssistantViewModel, private val photopath: String, private val photoid: Long){

    suspend fun run(): String?{
        val ctx = prv.application() as MemoryApp
        // Returns null when the photo bytes cannot be loaded, before any prompt is built.
        val bytes = AiNoteGenerator.loadBitmapBytes(ctx, photopath, 512) ?: return null
        val stateKey = "caption:$photoid"
        val prompt = Labels.pick(
            "이 사진에 어울리는 짧은 자막을 한국어로 한 줄만 써 줘. 20자 이내, " +
            "보이는 장면을 담담하게. 따옴표·이모지 없이.",
            "Write one short English caption for this photo, on a single line. " +
            "Eight words or fewer, plainly describing the visible scene. " +
            "No quotes or emoji."
        )
        val image = ImageEncoder.imageList(bytes)
        // An app language other than "ko" or "en" falls back to the device language.
        val korean = when (AppLocale.language) {
            "ko" -> true
            "en" -> false
            else -> Locale.getDefault().language == "ko"
        }
        // The limit is 36 characters for Korean and 70 otherwise, which matches the prompt's
        // 20-character or eight-word request.
        return AiNoteGenerator.generateNote(ctx, stateKey, prompt, images = image,
            maxChars = if (korean) 36 else 70)
    }
}
