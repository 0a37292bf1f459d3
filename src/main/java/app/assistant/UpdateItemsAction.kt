package app.assistant

import kotlinx.coroutines.flow.update

/** Replaces the chat message whose id is [startTime] with the result of the given transform. */
internal class UpdateItemsAction(val vm: AssistantViewModel, val startTime: Long) : ((ChatMessage) -> ChatMessage) -> Unit {
    override fun invoke(transform: (ChatMessage) -> ChatMessage) {
        // update may rerun this lambda on contention, so transform can run repeatedly.
        vm.chatItems.update { msgs ->
            msgs.map {
                if (it.id == startTime) transform(it) else it
            }
        }
    }
}
