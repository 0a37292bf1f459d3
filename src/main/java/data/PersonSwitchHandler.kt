package data

import androidx.lifecycle.viewModelScope
import app.assistant.AssistantViewModel
import app.assistant.SyncToggleContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The "This is me" switch of the person form (kind 1): on makes [personId] the one person who is
 * me, off clears the flag; written on IO in the view model's scope.
 */
class PersonSwitchHandler(
    private val viewModel: AssistantViewModel,
    private val personId: Long,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SyncToggleContinuation(checked, viewModel, personId).run()
        }
    }
}
