package ai.agent

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.photo.AppLocale
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.io.ByteArrayOutputStream
import java.util.Locale

object AiNoteGenerator {

    /** Loads [uri] and encodes it as JPEG; null when it can't be loaded. */
    fun loadBitmapBytes(context: Application, uri: String, max: Int): ByteArray? = runCatching {
        // A null bitmap returns null from the whole function, and any thrown error also yields
        // null.
        val b = (context.applicationContext as MemoryApp).container.imageLoader.loadBitmap(Uri.parse(uri), max) ?: return null
        ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
    }.getOrNull()

    // Korean keeps the plain key; other languages cache under "<key>:en".
    private fun localizedKey(key: String): String {
        // Only "ko" and "en" are explicit. Any other setting follows the device language.
        val korean = when (AppLocale.language) {
            "ko" -> true
            "en" -> false
            else -> Locale.getDefault().language == "ko"
        }
        return if (korean) key else "$key:en"
    }

    /** The cache key of a note in the current language. */
    fun noteKey(key: String): String = localizedKey(key)

    suspend fun generateNote(
        context: Application,
        key: String,
        prompt: String,
        images: List<ByteArray>,
        maxChars: Int,
    ): String? {
        val prefs = context.getSharedPreferences("ai_notes", Context.MODE_PRIVATE)
        // A cached note is returned even when the model is no longer downloaded.
        prefs.getString(localizedKey(key), null)?.let { return it }
        // Nothing is cached here, so the note is generated once the model exists.
        if (!LlmEngineHolder.isModelDownloaded(context)) return null

        // Part of the key before the first colon, or the whole key if there is none.
        val logTag = key.substringBefore(':')
        val callStartTime = System.currentTimeMillis()
        // Only the first emission of the flow is used. Failures give null and nothing is cached.
        val raw = runCatching {
            LlmEngineHolder.generate(context, prompt, images).first()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return null

        // Logging errors are swallowed so they can't discard the answer.
        runCatching {
            val elapsedMs = System.currentTimeMillis() - callStartTime
            Log.i(
                "AiNotes",
                "$logTag ${elapsedMs}ms images=${images.size}",
            )
        }
        // Up to three non-empty lines, stripped of quotes/markdown and a leading "답:"/"caption:" label.
        val joined = raw.trim().lines()
            .map { it.trim().trim('"', '“', '”', '*', ' ') }
            .filter { !it.isBlank() }
            .take(3)
            .joinToString(" ")
        val withoutKoreanLabel = Regex("^(답|답변|설명|자막)\\s*[:：]\\s*").replace(joined, "")
        val note = Regex("^(answer|caption|description)\\s*[:：]\\s*", RegexOption.IGNORE_CASE)
            .replace(withoutKoreanLabel, "")
            .takeIf { it.length in 4..maxChars } ?: return null
        prefs.edit().putString(localizedKey(key), note).apply()
        return note
    }

    /**
     * Ask the model a 예/아니오 question about a single photo. Returns true/false, or null when the model is
     * missing, the call fails or the answer is ambiguous.
     */
    suspend fun askYesNo(app: Application, prompt: String, imageBytes: ByteArray): Boolean? {
        if (!LlmEngineHolder.isModelDownloaded(app)) return null
        val raw = runCatching {
            LlmEngineHolder.generate(app, prompt, listOf(imageBytes)).first()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return null
        val t = raw.trim()
        return when {
            // Judged by the leading word: 예/네/맞 or yes → true, 아니 or no → false.
            t.startsWith("예") || t.startsWith("네") || t.startsWith("맞") || t.startsWith("yes", ignoreCase = true) -> true
            t.startsWith("아니") || t.startsWith("no", ignoreCase = true) -> false
            else -> null
        }
    }
}
