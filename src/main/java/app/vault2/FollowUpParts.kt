package app.vault2

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel

// The pieces SuggestionItemContent draws, in their compiled call form (args, composer, changed).

/** A tapped suggestion is asked as a question: speech stops, the question is sent, the field empties. */
class ChannelSheetAction(
    @JvmField val kind: Int,
    @JvmField val state: MutableState<*>,
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val speechEngines: Array<TextToSpeech?>,
) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        submitQuestion(speechEngines, viewModel, state, text as String)
        return Unit
    }
}

/** The empty chat's stacked suggestions. Their texts are not in the tree, so the stack stays empty. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun StackedItemsLambda(onAsk: (Any?) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {} }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/** The follow-up chips: each one asks its text. */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun SuggestionPanelBlock(texts: List<String>, modifier: Modifier, onAsk: (Any?) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            texts.forEach { text -> SuggestionChip(onClick = { onAsk(text) }, label = { Text(text) }) }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}
