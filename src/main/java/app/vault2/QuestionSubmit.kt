package app.vault2

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import app.assistant.AssistantViewModel

/** The photo count with its noun, as the search summary writes it. */
fun formatPhotoCount(count: Int): String = ai.agent.SearchSummary.formatPhotoCount(count)

/** Sends a typed question: speech stops, the question goes to the assistant and the field empties. */
fun submitQuestion(speeches: Array<TextToSpeech?>, viewModel: AssistantViewModel, questionState: MutableState<*>, text: String) {
    speeches.forEach { it?.stop() }
    viewModel.askQuestion(text)
    @Suppress("UNCHECKED_CAST")
    (questionState as MutableState<String>).value = ""
}
