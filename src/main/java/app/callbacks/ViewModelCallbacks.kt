package app.callbacks

import androidx.lifecycle.viewModelScope
import app.assistant.AssistantViewModel
import app.assistant.ConsentSaveContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A switch's change handler bound to the view model. Kind 11 is the face-recognition switch: the
 * choice is saved and face analysis starts, or its results are cleared (ConsentSaveContinuation).
 */
class ViewModelCallbacks(private val model: AssistantViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (kind == 11) {
            model.viewModelScope.launch(Dispatchers.IO) { ConsentSaveContinuation(model, enabled).run() }
        }
    }
}
