package app.vault2

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.assistant.ChatMessage

/** Scrolls the list to the last pending message, if there is one. */
class ScrollToSelectedTask(
    @JvmField val container: E.E_2,
    @JvmField val items: State<List<ChatMessage>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is -1 for an empty list or when no message is pending, and then nothing scrolls.
        val selectedIndex = items.value.indexOfLast { it.pending }
        if (selectedIndex >= 0) container.f(selectedIndex)
    }
}
