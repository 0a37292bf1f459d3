/*
 * Answers question id through the view model, sending message updates to the chat message whose id
 * is startTime.
 */
package app.assistant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

private class ModelDownloadTask(val vm: AssistantViewModel, val id: String, val startTime: Long) {
    suspend fun run(localDate: CoroutineScope) {
        val modelReady: MutableStateFlow<Boolean> = vm.modelReady
        try {
            vm.answerQuestion(id, UpdateItemsAction(vm, startTime))
        } finally {
            // Runs even when answering throws or is cancelled.
            modelReady.value = false
        }
    }
}
