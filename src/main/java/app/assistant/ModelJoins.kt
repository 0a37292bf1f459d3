package app.assistant

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.vault2.EnqueueModelDownloadAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The on-device language model's engine holder under the name the model tasks use. */
typealias ModelEngine = ai.agent.LlmEngineHolder

/** The model store (TaggedHolder kind 21) under the names the model panel and ModelDeleteTask use. */
val AssistantViewModel.modelStore get() = modelFiles
val AssistantViewModel.settings get() = modelFiles

/** Whether the on-device language model is on the device (gemmaReady). */
val AssistantViewModel.modelDownloadFlow get() = gemmaReady

fun AssistantViewModel.app(): Application = getApplication()

/** Queues the model download: only on an unmetered network unless [allowMetered]. */
fun AssistantViewModel.downloadModel(allowMetered: Boolean) {
    EnqueueModelDownloadAction({}, this, mutableStateOf<Any?>(false), if (allowMetered) 1 else 0).invoke()
}

/** Deletes the on-device language model (ModelDeleteTask) off the main thread. */
fun AssistantViewModel.deleteModel() {
    viewModelScope.launch(Dispatchers.IO) { deleteModelNow() }
}
