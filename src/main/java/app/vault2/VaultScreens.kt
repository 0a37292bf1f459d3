package app.vault2

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.util.Labels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning

/**
 * Shows [content] only while the vault is unlocked (SyncGate.busy). Locked, it asks for the
 * fingerprint or the device's screen lock at once and offers Unlock again and Cancel.
 */
@Composable
fun LockGate(onCancel: () -> Unit, content: @Composable () -> Unit) {
    if (SyncGate.busy.value as Boolean) {
        content()
        return
    }
    val activity = LocalContext.current.findActivity()
    val onSuccess = remember { mutableStateOf<() -> Unit>({ unlockVault() }) }
    if (activity != null) LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        if (activity is com.telvoto.app.MainActivity) (ActivityLaunchJob(activity, onSuccess, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        else showBiometricPrompt(activity, onSuccess)
    }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Button(onClick = { activity?.let { showBiometricPrompt(it, onSuccess) } }) {
            Text(Labels.pick("\uc7a0\uae08 \ud574\uc81c", "Unlock"))
        }
        TextButton(onClick = onCancel) { Text(Labels.pick("\ucde8\uc18c", "Cancel")) }
    }
}

/** Unlocks the vault for this session (SettingsActions kind 3). */
fun unlockVault() {
    SettingsActions(3).invoke()
}

/** The system prompt for a fingerprint or the screen lock; [onSuccess]'s action runs on success. */
fun showBiometricPrompt(activity: FragmentActivity, onSuccess: MutableState<() -> Unit>) {
    // A device without a screen lock has nothing to check against, so the vault opens.
    if (vault.LockState.lockCheck?.invoke() == false) {
        onSuccess.value()
        return
    }
    val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess.value()
            }
        })
    prompt.authenticate(
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(Labels.pick("\uc7a0\uae08 \ud574\uc81c", "Unlock"))
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL)
            .build()
    )
}

/** "1 photo" / "1,200 photos". */
fun photoCountText(count: Int): String = ai.agent.SearchSummary.formatPhotoCount(count)

private fun Context.findActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** A person's name, or "Person <id>" while unnamed. */
fun displayName(name: String?, id: Long): String = name ?: app.text.localized("\uc778\ubb3c $id", "Person $id")

/** "1 file" / "1,200 files". */
fun formatFileCount(count: Int): String = ai.agent.SearchSummary.formatCount(count) + if (count == 1) " file" else " files"

/** Person route: the person's name and photo count over a grid of their photos, newest first; a tap opens a photo. */
@Composable
fun PersonDetailScreen(
    viewModel: app.assistant.AssistantViewModel,
    personId: Long,
    onBack: () -> Unit,
    onOpenPhoto: (Long) -> Unit,
    onOpenEvent: (String) -> Unit,
    onMore: () -> Unit,
) {
    val people = androidx.compose.runtime.remember { viewModel.personDao.observeAll() }.collectAsState(emptyList())
    val person = androidx.compose.runtime.remember(personId) {
        derivedStateOf { people.value.firstOrNull { it.id == personId } }
    }
    val photos = androidx.compose.runtime.remember(personId) { viewModel.personDao.observePhotosOf(personId) }
        .collectAsState(emptyList())
    val newest = androidx.compose.runtime.remember {
        derivedStateOf { photos.value.sortedByDescending { it.takenAt } }
    }
    val inSelectionMode = androidx.compose.runtime.remember { mutableStateOf(false) }
    val compactRows = androidx.compose.runtime.remember { mutableStateOf(false) }
    val shown = person.value ?: return
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().background(app.theme.ThemeColors.background).statusBarsPadding(),
        content = MediaGridContent(shown, personId, onBack, newest, viewModel, inSelectionMode, compactRows) { onOpenPhoto(it.mediaId) },
    )
}

/** A warning line: [text] beside a warning sign, in the warning colour (StringActionContent's other kind). */
@Composable
fun DeleteAppWarningDialog(text: String) {
    Row(Modifier.padding(vertical = 4.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        Icon(Icons.Outlined.Warning, null, tint = app.theme.ThemeColors.warning)
        Text(text, color = app.theme.ThemeColors.textSecondary)
    }
}

/** A labelled icon button: [icon] in [tint] over [label], [description] for accessibility; a tap runs [onClick]. */
fun showVaultDeletionNotice(
    changed: Int, tint: Long, icon: ImageVector, onClick: () -> Unit,
    composer: Composer, label: String, description: String, modifier: Modifier,
) = composer.draw {
    Column(modifier.clickable(onClick = onClick).padding(8.dp), Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally) {
        Icon(icon, description, tint = Color(tint.toULong()))
        Text(label, color = Color(tint.toULong()))
    }
}

/** The system back gesture on a vault screen runs [onBack]. */
fun BackNavigationHost(changed: Int, onBack: () -> Unit, composer: Composer, viewModel: VaultViewModel) =
    composer.draw { BackHandler(onBack = onBack) }

/** The "‹ Vault" link back from a vault screen (VaultContentSlots 0); a tap runs [onBack]. */
fun BackNavigationScreen(changed: Int, onBack: () -> Unit, composer: Composer, viewModel: VaultViewModel) =
    composer.draw {
        Row(Modifier.clickable(onClick = onBack)) {
            @Suppress("UNCHECKED_CAST")
            (VaultContentSlots(0) as (Any, Any, Int) -> Unit)(this, currentComposer, 0)
        }
    }

/** A vault file of a list: its name; a tap runs [onClick] (compiled call form, BuildGraphContinuation 4). */
fun FileItem(item: app.vault.VaultItem, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runComposable(composer, 0) {
        Text(
            item.name,
            modifier = Modifier.fillMaxSize().clickable(onClick = onClick).padding(12.dp),
            color = app.theme.ThemeColors.textPrimary,
        )
    }

/** The people screen (y3.showPersonAndAnalysis) in the order its restart wrapper (ActionBarContent 1) passes. */
fun showPersonAndAnalysis(
    @Suppress("UNUSED_PARAMETER") changed: Int, onBack: () -> Unit, onOpenAnalysis: () -> Unit, onOpenPerson: (Any?) -> Unit,
    composer: Composer, viewModel: app.assistant.AssistantViewModel,
) = runComposable(composer, 0) { y3.showPersonAndAnalysis(viewModel, onBack, onOpenAnalysis) { onOpenPerson(it) } }

/** The people screen as PhotoGroupsRecompose 2 calls it: back and a person's tap. */
fun PeopleScreen(
    @Suppress("UNUSED_PARAMETER") changed: Int, onBack: () -> Unit, onOpenPerson: (Any?) -> Unit,
    composer: Composer, viewModel: app.assistant.AssistantViewModel,
) = runComposable(composer, 0) { y3.showPersonAndAnalysis(viewModel, onBack, {}) { onOpenPerson(it) } }

/** The assistant pane (StarsContentLambda 3) in its compiled call form: the chat screen. */
fun AssistantPane(
    viewModel: app.assistant.AssistantViewModel, text: String, action: () -> Unit, first: (Any?) -> Any?, second: (Any?) -> Any?,
    composer: Composer, changed: Int,
) = runComposable(composer, changed) { app.assistant.AssistantScreen(viewModel) }

/** The vault's actions pane (StarsContentLambda 4) in its compiled call form: the vault screen. */
fun VaultActionsPane(
    onBack: () -> Unit, second: () -> Unit, third: () -> Unit, onOpen: (Any?) -> Any?, viewModel: VaultViewModel,
    composer: Composer, changed: Int,
) = runComposable(composer, changed) { VaultScreen(onBack = onBack, onOpenItem = { onOpen(it) }) }
