/*
 * Acts as a click handler that saves the current name as the event title for ownerId on the IO
 * dispatcher and clears the busy flag.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.assistant.AssistantViewModel
import app.assistant.UpdateEventTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetFlagAction(val viewModel: AssistantViewModel, val ownerId: String, val nameState: MutableState<String>, val busyState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The name is read before launching, so the update uses the value at click time; busyState
        // is cleared at once, without waiting for the update.
        val nValue = nameState.value
        viewModel.viewModelScope.launch(Dispatchers.IO) { UpdateEventTitle(viewModel, ownerId, nValue).update() }
        busyState.value = false
    }
}
