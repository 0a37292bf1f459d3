package app.assistant

import app.bus.QueryBus
import app.ui.screen.ChatCollector
import kotlinx.coroutines.CoroutineScope

/** 공유 흐름의 값을 ChatCollector로 계속 받는다. */
internal suspend fun launchChat(scope: CoroutineScope, viewModel: AssistantViewModel) {
    // Suspends the caller while collection runs; each query goes to ChatCollector.
    QueryBus.queries.collect(ChatCollector(scope, viewModel))
}
