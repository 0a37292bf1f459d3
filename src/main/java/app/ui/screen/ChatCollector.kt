package app.ui.screen

import app.assistant.AssistantViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Asks each queued question in the chat (launchChat's collector). */
class ChatCollector(private val scope: CoroutineScope, private val viewModel: AssistantViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ScreenAction(viewModel, value).run(scope)
    }
}

/** One queued question: waits until the chat is free, then sends it. */
class ScreenAction(private val viewModel: AssistantViewModel, private val question: String) {
    suspend fun run(scope: CoroutineScope?): Any? {
        val state = viewModel.chatBusy
        state.first { !it }
        viewModel.send(question)
        return Unit
    }
}
