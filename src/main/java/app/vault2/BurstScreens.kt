package app.vault2

// Members of the BurstScreensKt facade that the people screens need; the rest of the facade's
// names belong to other screens.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The Save content of the birthday picker's button (PageContentLambda). */
@JvmField
val actionButtonContent = PeopleSingletons.buttonContent

/** A paragraph of body text (StringActionContent kind 0). */
@androidx.compose.runtime.Composable
fun BodyText(text: String) =
    androidx.compose.material3.Text(text, color = app.theme.ThemeColors.textSecondary, fontSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp))

/** A burst or similar-photos group (ItemListContent kind 1): its best shot with the group's size; a tap selects the group. */
@androidx.compose.runtime.Composable
fun GroupCard(viewModel: app.assistant.AssistantViewModel, group: app.photo.GroupSummary, onSelect: (Any?) -> Unit) {
    androidx.compose.foundation.layout.Box(
        androidx.compose.ui.Modifier.size(96.dp).clickable { onSelect(group.groupKey) },
        contentAlignment = androidx.compose.ui.Alignment.BottomEnd,
    ) {
        coil3.compose.AsyncImage(
            model = group.bestUri,
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
        )
        androidx.compose.material3.Text(group.count.toString(), color = androidx.compose.ui.graphics.Color.White, fontSize = 11.sp)
    }
}

/** An info row (DispatchRunnable kind 0) in its compiled call form: icon, title and subtitle; a tap runs [action]. */
fun InfoRow(
    changed: Int, timestamp: Long, icon: androidx.compose.ui.graphics.vector.ImageVector, action: () -> Unit,
    composer: androidx.compose.runtime.Composer, title: String, subtitle: String, modifier: androidx.compose.ui.Modifier,
) = runComposable(composer, changed) { InfoLine(icon, action, title, subtitle, modifier) }

/** The same lines as a card (DispatchRunnable kind 1). */
fun InfoCard(
    changed: Int, timestamp: Long, icon: androidx.compose.ui.graphics.vector.ImageVector, action: () -> Unit,
    composer: androidx.compose.runtime.Composer, title: String, subtitle: String, modifier: androidx.compose.ui.Modifier,
) = runComposable(composer, changed) {
    androidx.compose.material3.Card(modifier) { InfoLine(icon, action, title, subtitle, androidx.compose.ui.Modifier.padding(12.dp)) }
}

@androidx.compose.runtime.Composable
private fun InfoLine(
    icon: androidx.compose.ui.graphics.vector.ImageVector, action: () -> Unit, title: String, subtitle: String,
    modifier: androidx.compose.ui.Modifier,
) {
    androidx.compose.foundation.layout.Row(modifier.clickable(onClick = action), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        androidx.compose.material3.Icon(icon, contentDescription = null, modifier = androidx.compose.ui.Modifier.size(20.dp), tint = app.theme.ThemeColors.textSecondary)
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.padding(start = 10.dp)) {
            androidx.compose.material3.Text(title, color = app.theme.ThemeColors.textPrimary, fontSize = 14.sp)
            androidx.compose.material3.Text(subtitle, color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/** The location review card's "Somewhere else" button content (OnboardingContent slot 4). */
@JvmField
val PrimaryStyle = OnboardingContent(4)

/** The location review card's "Later" button content (OnboardingContent slot 5). */
@JvmField
val MutedStyle = OnboardingContent(5)
