package app.vault2

import ai.agent.DatabaseQueries
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.i18n.localized
import app.photo.ReviewPhoto
import app.theme.ThemeColors
import java.time.Instant
import java.time.ZoneId

/**
 * Route "location-review": the photos with an estimated place to check (DatabaseQueries 27), in
 * groups of one place and day, each confirmed or rejected through ConfirmActionLambda.
 */
@Composable
fun LocationReviewScreen(viewModel: AssistantViewModel) {
    @Suppress("UNCHECKED_CAST")
    val photos = remember {
        a0.a_2.j(viewModel.container.database, false, arrayOf("photo", "location_decision"), DatabaseQueries(27))
    }.collectAsState(emptyList<ReviewPhoto>())
    val groups = (photos.value as List<ReviewPhoto>)
        .groupBy { (it.estPlaceLabel ?: "") to Instant.ofEpochMilli(it.takenAt).atZone(ZoneId.systemDefault()).toLocalDate().toString() }
        .map { (key, list) -> ReviewGroup(key.first + "|" + key.second, key.first, key.second, list) }
    LazyColumn(
        Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(groups, key = { it.key }) { group ->
            Column(Modifier.fillMaxWidth()) {
                Text(localized(
                    "\uc774 " + group.photos.size + "\uc7a5, " + group.label + "\uc5d0\uc11c\n\ucc0d\uc740 \uc0ac\uc9c4\uc778\uac00\uc694?",
                    "Were these " + group.photos.size + " photos\ntaken in " + group.label + "?",
                ))
                Text(group.day ?: "", color = ThemeColors.textSecondary)
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { ConfirmActionLambda(viewModel, group, 0).invoke() }) { Text(localized("\ub124", "Yes")) }
                    OutlinedButton(onClick = { ConfirmActionLambda(viewModel, group, 1).invoke() }) { Text(localized("\uc544\ub2c8\uc694", "No")) }
                }
            }
        }
    }
}
