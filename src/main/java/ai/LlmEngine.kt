package ai

import ai.agent.AiNoteGenerator
import android.app.Application

/** The on-device model's photo questions under the name the vault suggestions use; see AiNoteGenerator. */
object LlmEngine {
    fun loadImageBytes(context: Application, uri: String, max: Int): ByteArray? =
        AiNoteGenerator.loadBitmapBytes(context, uri, max)

    suspend fun askYesNo(context: Application, prompt: String, imageBytes: ByteArray): Boolean? =
        AiNoteGenerator.askYesNo(context, prompt, imageBytes)
}
