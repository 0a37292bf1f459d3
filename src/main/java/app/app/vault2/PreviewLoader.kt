/*
 * Loads the assistant summary into the first state, then copies its title into the second state.
 * The second state becomes null when the summary is null.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import assistant.AssistantSummary
import app.assistant.AssistantViewModel
import app.assistant.loadSummary
import kotlinx.coroutines.CoroutineScope

class PreviewLoader(
    val repository: AssistantViewModel,
    val assistantVmState: MutableState<AssistantSummary?>,
    val memoryRepoState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        assistantVmState.value = repository.loadSummary()
        // This line reads the value just written, so it must run after the load.
        memoryRepoState.value = assistantVmState.value?.title
    }
}
