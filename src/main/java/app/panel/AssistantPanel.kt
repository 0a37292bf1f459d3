/*
 * Builds the chat screen from the view model's chat flow, which is mirrored into local state that
 * drives the list, the scroll to the end and the chip row under the last question. One
 * TextToSpeech engine, kept in a one-slot array, is shared by the speak and stop actions, question
 * submission and the list rows. It is shut down when the context changes or the panel leaves.
 * ApiKeySection verifies and stores the key; QueryChipRow reruns the last question's search as
 * chips are dropped.
 */
package app.panel

import android.app.Activity
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Switch
import androidx.compose.material3.InputChip
import androidx.compose.material.icons.outlined.Close
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.produceState
import ai.agent.QueryNormalizer
import app.assistant.ChatTurn
import app.assistant.SearchResultFilter
import app.assistant.collectPhotos
import app.search.ParsedQuery
import app.ui.photo.PhotoThumbnail
import app.query.TaskDispatcher
import app.dao.SetupScreenLambda
import app.vault2.ResetStateAction
import kotlinx.coroutines.launch
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.assistant.launchChat
import app.event.ScreenContent
import app.i18n.localized
import app.ui.render.ContentLambda
import app.ui.theme.BackgroundColor
import app.vault2.ScrollToSelectedTask
import app.vault2.TtsInitListener
import app.vault2.VoiceInputLauncher
import app.vault2.submitQuestion
import kotlin.jvm.internal.Ref

/**
 * The chat: the list (ContentLambda kind 1: questions, answers with a speaker, follow-up chips under
 * an answer that found photos; last, the chips of the last question), then the question field with
 * voice input and send. Queued questions (QueryBus) are asked while it shows. The header holds the
 * Gemini switch and the key button.
 */
@Composable
fun AssistantPanel(viewModel: AssistantViewModel) {
    val context = LocalContext.current
    // Seeded with the current chat value so the first frame has turns; the next effect copies each
    // later emission and restarts only when the view model changes.
    val turns = remember(viewModel) { mutableStateOf(viewModel.chat.value) }
    LaunchedEffect(viewModel) { viewModel.chat.collect { turns.value = it } }
    // launchChat runs in this effect's scope, so it is cancelled when the panel leaves or the view
    // model changes.
    LaunchedEffect(viewModel) { launchChat(this, viewModel) }
    val question = remember { mutableStateOf("") }
    val speech = remember { arrayOfNulls<TextToSpeech>(1) }
    DisposableEffect(context) {
        // The listener gets the holder rather than the engine, because the engine is built in the
        // same expression that creates the listener.
        val holder = Ref.ObjectRef<TextToSpeech?>()
        holder.element = TextToSpeech(context, TtsInitListener(holder))
        speech[0] = holder.element
        // After the slot is cleared, speak and stop do nothing, since both reach the engine only
        // through the slot with safe calls.
        onDispose {
            speech[0]?.shutdown()
            speech[0] = null
        }
    }
    // The recogniser's first non-blank result is asked as the question.
    val voice = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val text = if (result.resultCode == Activity.RESULT_OK) result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull { it.isNotBlank() } else null
        if (text != null) submitQuestion(speech, viewModel, question, text)
    }
    val listState = rememberLazyListState()
    // Keyed on the turn count, so it runs when turns are added or removed but not when a turn's
    // content changes.
    LaunchedEffect(turns.value.size) { ScrollToSelectedTask(listState, turns)(this) }
    // QUEUE_FLUSH drops anything still being spoken, so a new answer replaces the one playing.
    val speak: (Any?) -> Any? = { text -> speech[0]?.speak(text as String, TextToSpeech.QUEUE_FLUSH, null, "answer") }
    val stop: (Any?) -> Any? = { speech.forEach { it?.stop() } }
    val keyShown = remember { mutableStateOf(false) }
    val aiOn = viewModel.aiEnabled.collectAsState().value
    val hasKeyState = viewModel.keyStore.hasKey.collectAsState()
    Column(Modifier.fillMaxSize().background(BackgroundColor).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // The answer engine: on (TaskDispatcher 11) opens the key section and turns Gemini on
            // only with a saved key; off (ResetStateAction 0) hides it and turns Gemini off.
            Text("Gemini")
            Switch(aiOn, { on -> if (on) TaskDispatcher(viewModel, keyShown, hasKeyState, 11)() else ResetStateAction(viewModel, keyShown, 0)() }, Modifier.padding(horizontal = 8.dp))
            // This button toggles the key section open or closed whatever the switch shows.
            TextButton(onClick = { keyShown.value = !keyShown.value }) { ScreenContent(14)(currentComposer, 0) }
        }
        if (keyShown.value) ApiKeySection(viewModel, keyShown)
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // ContentLambda adds the chat rows into this list scope; the chip row is added after
            // them only when some turn is from the user.
            ContentLambda(turns, question, speech, viewModel, speak, stop, 1)(lazydsl.LazyListScope.of(this))
            // lastOrNull picks the latest question even when answers follow it, so its chips
            // always sit at the very end of the list.
            turns.value.lastOrNull { it.fromUser }?.let { item { QueryChipRow(viewModel, it) } }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(question.value, { question.value = it }, Modifier.weight(1f), singleLine = true)
            IconButton(onClick = remember(voice) { VoiceInputLauncher(context, voice, 0) }) { ScreenContent(13)(currentComposer, 0) }
            IconButton(onClick = { submitQuestion(speech, viewModel, question, question.value) }) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = localized("보내기", "Send"))
            }
        }
    }
}

/**
 * The Gemini key: checked and saved (Gemini then answers), or removed (ResetStateAction kind 1:
 * key, model and switch cleared). A failed check shows the view model's message.
 */
@Composable
private fun ApiKeySection(viewModel: AssistantViewModel, shown: MutableState<Boolean>) {
    val key = remember { mutableStateOf("") }
    // Holds the verify result; a null result is also the success test below.
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val hasKey = viewModel.keyStore.hasKey.collectAsState().value
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlinedTextField(key.value, { key.value = it }, Modifier.fillMaxWidth(), singleLine = true)
        message.value?.let { Text(it) }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Remove shows only while a key is stored; hasKey is collected, so the button hides as
            // soon as the store's flow changes.
            @Suppress("UNCHECKED_CAST")
            if (hasKey) TextButton(onClick = ResetStateAction(viewModel, shown, 1) as () -> Unit, content = SetupScreenLambda(9) as @Composable RowScope.() -> Unit)
            // Cancel closes the section, which leaves composition, so the typed key is discarded.
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = { shown.value = false }, content = SetupScreenLambda(12) as @Composable RowScope.() -> Unit)
            @Suppress("UNCHECKED_CAST")
            TextButton(
                onClick = {
                    scope.launch {
                        // A null result turns Gemini on and closes the section; any text is shown
                        // and keeps the section open for another try.
                        message.value = viewModel.verifyGeminiKey(key.value)
                        if (message.value == null) {
                            viewModel.setGeminiEnabled(true)
                            shown.value = false
                        }
                    }
                },
                content = SetupScreenLambda(11) as @Composable RowScope.() -> Unit,
            )
        }
    }
}

/**
 * The list's last row: the last question's chips (SearchResultFilter over the people and their
 * relation groups, the question normalized as the chat's search reads it). Tapping a chip drops it
 * by id and the query runs again (collectPhotos); under the chips, the photos' count and
 * thumbnails. A new question starts with no chip dropped.
 */
@Composable
private fun QueryChipRow(viewModel: AssistantViewModel, turn: ChatTurn) {
    // Keyed by turn.id, so the set resets when the id changes; dropped ids join by set union, so a
    // second tap on the same id changes nothing.
    val removed = remember(turn.id) { mutableStateOf(emptySet<String>()) }
    // Reruns whenever the turn or the dropped set changes: it loads the profiles, passes their
    // distinct non-null relations as groups, and filters the normalized question. It starts as
    // null, so nothing shows until the first result.
    val parsed = produceState<ParsedQuery?>(null, turn.id, removed.value) {
        val people = viewModel.personDao.getProfiles()
        value = SearchResultFilter(viewModel).filter(
            QueryNormalizer.normalizeQuery(turn.text), people, people.mapNotNull { it.relation }.distinct(), removed.value,
        )
    }.value
    // The photo flow is rebuilt only when the parsed query changes and starts as an empty list, so
    // the count reads 0 until its first emission.
    val photos = remember(parsed) { viewModel.collectPhotos(parsed) }.collectAsState(emptyList()).value
    // Returns before any layout while parsing is pending or gives no chips, so an answer without
    // chips adds no visible row.
    if (parsed == null || parsed.chips.isEmpty()) return
    Column(Modifier.fillMaxWidth()) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Chips are never drawn selected; a tap adds the chip id to the dropped set, which
            // reruns the search and the photo query.
            items(parsed.chips) { chip ->
                InputChip(false, { removed.value += chip.id }, { Text(chip.label) }, trailingIcon = { Icon(Icons.Outlined.Close, null) })
            }
        }
        Text(localized("사진 ${photos.size}장", "${photos.size} photos"))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            items(photos) { PhotoThumbnail(it.uri, Modifier.size(48.dp)) }
        }
    }
}
