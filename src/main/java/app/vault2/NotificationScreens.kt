package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gesture.ItemMapper
import app.island.NotificationLog
import app.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope

/**
 * Notifications route: the log's header with Clear all (ItemSectionContent 5), then its entries
 * newest first, each with its count (BuildGraphContinuation's PostItem rows). The entries that
 * came after the last visit are marked; opening the list marks them seen (MarkSeenTimestampJob).
 */
@Composable
fun NotificationsScreen(onBack: () -> Unit) {
    val entries = NotificationLog.entries.collectAsState()
    val seenAt = remember { NotificationLog.prefs?.getLong("seenAt", 0L) ?: 0L }
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        (MarkSeenTimestampJob(2, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { ItemSectionContent(onBack, entries, 5)(this) }
        val list = entries.value
        val unseen = list.filter { it.lastAt > seenAt }.map { it.id }.toSet()
        items(
            list.size,
            key = { ItemMapper(20)(list[it])!! },
            itemContent = BuildGraphContinuation(list, unseen, 5) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
