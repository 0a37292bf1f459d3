package app.vault2

import androidx.compose.foundation.lazy.LazyListState

/** animateScrollToItem under the name the chat list's scroll task calls. */
suspend fun LazyListState.f(index: Int) = animateScrollToItem(index)
