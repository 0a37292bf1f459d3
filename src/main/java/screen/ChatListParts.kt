package screen

import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.assistant.ChatMessage
import app.theme.ThemeColors
import app.ui.theme.DialogShape
import app.ui.theme.SurfaceColor
import app.vault2.PhotoGroupItemContent
import app.vault2.SuggestionItemContent
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

// The chat list's rows under the names its body (app.ui.render.ContentLambda kind 1) uses.

/** The chat list's header (kind 0) and follow-up footer (kind 1): SuggestionItemContent. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun StatusItemLambda(kind: Int, state: MutableState<*>, viewModel: AssistantViewModel, speechEngines: Array<TextToSpeech>) =
    SuggestionItemContent(kind, state as f0.X, viewModel, speechEngines as Array<TextToSpeech?>)

/** A chat row's content type: question or answer. */
class ItemTypeLambda(@JvmField val list: List<*>, @JvmField val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = (list[index] as ChatMessage).fromUser
}

/**
 * One chat row (LazyItemScope, index, composer, changed): PhotoGroupItemContent kind 0, a question's
 * text or an answer's card with the photos it found and a speaker that stops any speech (onStop) and
 * reads the answer (onSpeak).
 */
@Suppress("FunctionName")
fun ItemContentLambda(list: List<*>, onSpeak: (Any?) -> Any?, onStop: (Any?) -> Any?, kind: Int) =
    PhotoGroupItemContent(list, onSpeak, onStop, kind)

/** One chat bubble, as the chat tab drew it. */
@Composable
fun ChatBubble(turn: ChatMessage, onSpeak: (Any?) -> Any?, onStop: (Any?) -> Any?) {
    val text = if (turn.pending && turn.text.isEmpty()) "…" else turn.text.ifEmpty { turn.summary?.text.orEmpty() }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (turn.fromUser) Alignment.End else Alignment.Start) {
        Text(text, Modifier.background(if (turn.fromUser) ThemeColors.accentContainer else SurfaceColor, DialogShape).padding(12.dp))
        if (turn.photos.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(top = 4.dp)) {
                items(turn.photos) { uri -> AsyncImage(uri, null, Modifier.size(72.dp), contentScale = ContentScale.Crop) }
            }
        }
        if (!turn.fromUser && !turn.pending && text.isNotEmpty()) {
            IconButton(onClick = { onStop(null); onSpeak(text) }) { Icon(Icons.AutoMirrored.Filled.VolumeUp, null) }
        }
    }
}

/** The chat list's fixed last row. */
object ScreenLambdas {
    @JvmField
    val footerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
}

/** Takes a picked uri (the body behind it is not in the tree). */
fun interface ScreenController {
    fun onUriPicked(context: Context, uri: Uri)
}

object ScreenActions {
    /** A picked uri goes to the screen's controller. */
    @JvmStatic
    fun onUriPicked(
        context: Context, uri: Uri, scope: CoroutineScope, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, controller: ScreenController,
    ) = controller.onUriPicked(context, uri)
}
