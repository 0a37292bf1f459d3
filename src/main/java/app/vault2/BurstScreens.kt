package app.vault2

// Members of the BurstScreensKt facade that the people screens need; the rest of the facade's
// names belong to other screens.

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The Save content of the birthday picker's button (PageContentLambda). */
@JvmField
val actionButtonContent = PeopleSingletons.buttonContent

/** A paragraph of body text (StringActionContent kind 0). */
@Composable
fun BodyText(text: String) =
    Text(text, color = app.theme.ThemeColors.textSecondary, fontSize = TextUnit(14f, TextUnitType.Sp))

/** A burst or similar-photos group (ItemListContent kind 1): its best shot with the group's size; a tap selects the group. */
@Composable
fun GroupCard(viewModel: app.assistant.AssistantViewModel, group: app.photo.GroupSummary, onSelect: (Any?) -> Unit) {
    Box(
        Modifier.size(96.dp).clickable { onSelect(group.groupKey) },
        contentAlignment = Alignment.BottomEnd,
    ) {
        coil3.compose.AsyncImage(
            model = group.bestUri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Text(group.count.toString(), color = Color.White, fontSize = 11.sp)
    }
}

/** An info row (DispatchRunnable kind 0) in its compiled call form: icon, title and subtitle; a tap runs [action]. */
fun InfoRow(
    changed: Int, timestamp: Long, icon: ImageVector, action: () -> Unit,
    composer: Composer, title: String, subtitle: String, modifier: Modifier,
) = runComposable(composer, changed) { InfoLine(icon, action, title, subtitle, modifier) }

/** The same lines as a card (DispatchRunnable kind 1). */
fun InfoCard(
    changed: Int, timestamp: Long, icon: ImageVector, action: () -> Unit,
    composer: Composer, title: String, subtitle: String, modifier: Modifier,
) = runComposable(composer, changed) {
    Card(modifier) { InfoLine(icon, action, title, subtitle, Modifier.padding(12.dp)) }
}

@Composable
private fun InfoLine(
    icon: ImageVector, action: () -> Unit, title: String, subtitle: String,
    modifier: Modifier,
) {
    Row(modifier.clickable(onClick = action), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = app.theme.ThemeColors.textSecondary)
        Column(Modifier.padding(start = 10.dp)) {
            Text(title, color = app.theme.ThemeColors.textPrimary, fontSize = 14.sp)
            Text(subtitle, color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/** The location review card's "Somewhere else" button content (OnboardingContent slot 4). */
@JvmField
val PrimaryStyle = OnboardingContent(4)

/** The location review card's "Later" button content (OnboardingContent slot 5). */
@JvmField
val MutedStyle = OnboardingContent(5)

// The list-item and screen bodies the compiled item contents (BuildGraphContinuation,
// PhotoGroupContent, PhotoGroupItemContent) and restart wrappers (ActionBarContent,
// PhotoGroupsRecompose) call, in their compiled call form: each runs its body through the
// composer it is given (HANDBOOK "Compose in compiled form").

/** An event as a card of a list: its title and dates; a tap runs [onClick]. */
fun showEventItem(event: app.photo.EventCard, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runComposable(composer, 0) {
        app.cards.EventCardItem(
            displayTitle(event), formatDateRange(event.startAt, event.endAt), app.cards.DateAccuracy.Confirmed,
            Modifier.clickable(onClick = onClick),
        )
    }

/** A notification log entry: its title, detail, time and, past one, how often it came; [selected] is highlighted. */
fun PostItem(entry: app.island.NotificationEntry, selected: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runComposable(composer, 0) {
        Row(
            Modifier.fillMaxWidth()
                .background(if (selected) app.theme.ThemeColors.accentContainer else app.theme.ThemeColors.surface, app.theme.AppShapes.card)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(entry.title, color = app.theme.ThemeColors.textPrimary, fontSize = 14.sp)
                entry.detail?.let { Text(it, color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp) }
                Text(formatDateRange(entry.lastAt), color = app.theme.ThemeColors.textSecondary, fontSize = 11.sp)
            }
            if (entry.count > 1) Text("${entry.count}", color = app.theme.ThemeColors.accent, fontSize = 12.sp)
        }
    }

/** The library tab (y3.showVaultOverview) in the order its restart wrapper (ActionBarContent 0) passes. */
fun showVaultOverview(
    @Suppress("UNUSED_PARAMETER") changed: Int, onOpenPeople: () -> Unit, onOpenPlaces: () -> Unit, onOpenSection: (Any?) -> Unit,
    composer: Composer, viewModel: app.assistant.AssistantViewModel,
) = runComposable(composer, 0) { y3.showVaultOverview(viewModel, onOpenPeople, onOpenPlaces) { onOpenSection(it) } }

/** The similar-photo and burst groups (showBurstScreen), as the group list's restart wrapper (PhotoGroupsRecompose 0) calls it. */
fun GroupListScreen(
    @Suppress("UNUSED_PARAMETER") changed: Int, onBack: () -> Unit, onOpen: (Any?) -> Unit,
    composer: Composer, viewModel: app.assistant.AssistantViewModel,
) = runComposable(composer, 0) { showBurstScreen(viewModel, onBack, onOpen) }

/** The group grid (PhotoGroupsRecompose 1): the tree has one group screen, showBurstScreen. */
fun GroupGridScreen(
    @Suppress("UNUSED_PARAMETER") changed: Int, onBack: () -> Unit, onOpen: (Any?) -> Unit,
    composer: Composer, viewModel: app.assistant.AssistantViewModel,
) = runComposable(composer, 0) { showBurstScreen(viewModel, onBack, onOpen) }

/** An event card (PageWrapperLambda restarts it): when [visible], the title in [style] over the subtitle; a tap runs [onClick]. */
fun showEventCard(
    visible: Boolean, title: String, subtitle: String, onClick: () -> Unit, style: TextStyle,
    composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = runComposable(composer, 0) {
    if (visible) {
        Column(
            Modifier.fillMaxWidth().background(app.theme.ThemeColors.surface, app.theme.AppShapes.card)
                .clickable(onClick = onClick).padding(14.dp),
        ) {
            Text(title, style = style, color = app.theme.ThemeColors.textPrimary)
            Text(subtitle, color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/** The title row (ComposeActionRunner restarts it): title over subtitle; a tap runs [onAction]. */
fun TitleRow(
    modifier: Modifier, @Suppress("UNUSED_PARAMETER") timestamp: Long, title: String, subtitle: String,
    onAction: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
) = runComposable(composer, 0) {
    Column(modifier.clickable(onClick = onAction)) {
        Text(title, color = app.theme.ThemeColors.textPrimary, fontSize = 16.sp)
        Text(subtitle, color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp)
    }
}

/** One entry of a library top list (PhotoGroupContent kinds 0 to 3): its name over its photo count. */
fun showPhotoCount(name: String, count: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runComposable(composer, 0) {
        Column(
            Modifier.background(app.theme.ThemeColors.surface, app.theme.AppShapes.card).padding(horizontal = 14.dp, vertical = 10.dp),
        ) {
            Text(name, color = app.theme.ThemeColors.textPrimary, fontSize = 14.sp, maxLines = 1)
            Text(i18n.Lang.pick("사진 ${count}장", "$count photos"), color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }

/**
 * A chat answer (PhotoGroupItemContent kind 0): its bubble with the photos it found and the speaker
 * ([onSpeak], [onStop]) and the engine that answered, then how many photos matched in all, the events among them and the search steps.
 */
fun PhotoResultCard(
    message: app.assistant.ChatMessage, onSpeak: (Any?) -> Any?, onStop: (Any?) -> Any?, composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = runComposable(composer, 0) {
    Column(Modifier.fillMaxWidth()) {
        screen.ChatBubble(message, onSpeak, onStop)
        message.engine?.let { Text(it, color = app.theme.ThemeColors.textSecondary, fontSize = 11.sp) }
        if (message.total > 0) {
            Text(
                i18n.Lang.pick("사진 ${message.total}장", "${message.total} photos"), color = app.theme.ThemeColors.textSecondary, fontSize = 12.sp,
            )
        }
        for (event in message.events) {
            Text(
                displayTitle(event) + " · " + formatDateRange(event.startAt, event.endAt), color = app.theme.ThemeColors.textPrimary, fontSize = 13.sp,
            )
        }
        for (step in message.steps) {
            Text(step, color = app.theme.ThemeColors.textSecondary, fontSize = 11.sp)
        }
    }
}

/** The galaxy row's open button content (StarsContentLambda 1). */
@JvmField
val nodeActionContent: @Composable RowScope.() -> Unit =
    { Text(i18n.localized("\uc5f4\uae30", "Open")) }

/** The vault grid's button that clears the selection (StarsContentLambda 7). */
@JvmField
val selectionActionContent: @Composable RowScope.() -> Unit =
    { Text(i18n.localized("\ucde8\uc18c", "Cancel")) }

/** The vault start button (StarsContentLambda 5, ActionCallbacks 4: loads the vault). */
@JvmField
val stateActionContent: @Composable RowScope.() -> Unit =
    { Text(i18n.localized("\ub3d9\uc758\ud558\uace0 \uae08\uace0 \uc2dc\uc791\ud558\uae30", "Agree and start My Vault")) }

/** The add-files button (StarsContentLambda 6, ActionCallbacks 3: adds the files to the vault). */
@JvmField
val listActionContent: @Composable RowScope.() -> Unit =
    { Text(i18n.localized("\ud30c\uc77c \ub123\uae30", "Add files")) }

// The labels of VaultScreenContent2's text buttons (cases 1, 4, 5's field, 6, 8, 9, 11 and the
// default): the code gives none of them, so they show nothing.
private val blankLabel: Function3<RowScope, Composer, Int, Any?> = { _, _, _ -> Unit }
@JvmField val labelStyle = blankLabel
@JvmField val styleKey59 = blankLabel
@JvmField val styleKey61: Function2<Composer, Int, Any?> = { _, _ -> Unit }
@JvmField val styleKey63 = blankLabel
@JvmField val styleKey76 = blankLabel
@JvmField val styleKey79 = blankLabel
@JvmField val styleKey82 = blankLabel
@JvmField val styleKey85 = blankLabel
