package app.vault2

import ai.agent.DatabaseQueries
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.photo.ReviewPhoto
import app.theme.ThemeColors
import java.time.Instant
import java.time.ZoneId

/**
 * Route "location-review": the photos with an estimated place to check (DatabaseQueries 27), in
 * groups of one place and day, each shown as PhotoReviewScreen's card (confirm, somewhere else or
 * later); with none left, OnboardingContent's "no photos to review" line.
 */
@Composable
fun LocationReviewScreen(viewModel: AssistantViewModel) {
    @Suppress("UNCHECKED_CAST")
    val photos = remember {
        a0.a_2.j(viewModel.container.database, false, arrayOf("photo", "location_decision"), DatabaseQueries(27))
    }.collectAsState(emptyList<ReviewPhoto>())
    // Keys of the groups put off with "Later" (ReviewVisibilityAction).
    val dismissed = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val groups = (photos.value as List<ReviewPhoto>)
        .groupBy { (it.estPlaceLabel ?: "") to Instant.ofEpochMilli(it.takenAt).atZone(ZoneId.systemDefault()).toLocalDate().toString() }
        .map { (key, list) -> ReviewGroup(key.first + "|" + key.second, key.first, key.second, list) }
        .filter { it.key !in (dismissed.value as Set<*>) }
    LazyColumn(
        Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (groups.isEmpty()) item { OnboardingContent(3).invoke(this, currentComposer, 0) }
        items(groups, key = { it.key }) { group -> PhotoReviewScreen(group, viewModel, dismissed).invoke(currentComposer, 0) }
    }
}
