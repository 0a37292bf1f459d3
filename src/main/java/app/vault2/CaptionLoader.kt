/*
 * Publishes saved AI captions into a Compose state map keyed by record id, then, if the assistant
 * is enabled, generates the missing ones in the background and adds each one as it arrives.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import app.gallery.CaptionRecord
import app.assistant.AssistantViewModel
import app.assistant.PhotoCaptionTask
import app.assistant.isEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CaptionLoader(
    private val records: List<CaptionRecord>,
    private val viewModel: AssistantViewModel,
    private val state: MutableState<Map<Long, String>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saved notes are looked up under "caption:" plus the record id. A record without a note is
     * left out of the map, and that absence marks it for generation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Show saved captions immediately.
        state.value = records.mapNotNull { record ->
            viewModel.getAiNote("caption:${record.id}")?.let { record.id to it }
        }.toMap()
        if (!viewModel.isEnabled) return
        // Fill in any missing ones in the background.
        records.forEach { record ->
            if (record.id !in state.value) {
                /**
                 * Records are captioned one at a time, and each call is awaited off the main
                 * thread before the next starts.
                 */
                val caption = withContext(
                    Dispatchers.IO,
                    { PhotoCaptionTask(viewModel, record.text, record.id).run() },
                )
                if (caption != null) {
                    // Assigning a new map makes observers see each added caption. A null result
                    // leaves the id absent.
                    state.value = state.value + (record.id to caption)
                }
            }
        }
    }
}
