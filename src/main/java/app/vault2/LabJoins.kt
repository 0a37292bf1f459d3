package app.vault2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.LabState
import app.assistant.ModelState
import app.embed.EmbeddingModel
import app.i18n.Labels
import app.theme.ThemeColors

// The Lab screen's pieces under the names ResultsListContent and FilterRowContent use.

/** Id 0 downloads the Lab models, any other id starts the benchmark. */
typealias LoadMoreAction = ViewModelLaunchAction

val LabState.isRunning: Boolean get() = running
/** Photos done so far in the running benchmark. */
val LabState.progress: Int get() = done
val LabState.statusMessage: String? get() = message
/** Face clusters (shown up to 10). */
val LabState.highlights get() = clusters
/** Maybe-same-person pairs (shown up to 5). */
val LabState.extras get() = maybe
/** Per-photo results. */
val LabState.related get() = results

/** The download button's content: the download-model label. */
val LabelBlock = composableLambdaInstance(-1, false) { _: Any?, composer: Composer, changed: Int ->
    runComposable(composer, changed) { ButtonLabel(0, false) }
}

/** Opens the per-photo results; the code gives it no text. */
val RelatedResultsHeader = composableLambdaInstance(-2, false) { _: Any?, composer: Composer, changed: Int ->
    runComposable(composer, changed) { Spacer(Modifier.height(8.dp)) }
}

/** One Lab model row (kind 2): name, then download progress, error or a ready mark. */
class ReviewLambda(val entries: List<EmbeddingModel>, val state: f0.X, val kind: Int) : (Any?, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        val model = entries[(index as Number).toInt()]
        val modelState = (state.value as LabState).models[model] ?: ModelState(false)
        Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(Labels.pick(model.displayNameKo, model.displayNameEn), color = ThemeColors.textPrimary)
                if (modelState.ready) Icon(Icons.Filled.Check, contentDescription = null, tint = ThemeColors.accent)
            }
            modelState.progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth()) }
            modelState.error?.let { Text(it, color = ThemeColors.textSecondary) }
        }
    }
}

/**
 * Lab sections drawn from the Lab state: 6 the run's progress, 2 the results section (the time
 * per step), 3 the clusters section, 4 the pairs section, 5 the start button's content. The code
 * gives the sections no heading text, so none is drawn.
 */
class PeopleSectionContent(val state: f0.X, val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer, changed) {
        val lab = state.value as LabState
        when (kind) {
            6 -> Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                LinearProgressIndicator(progress = { if (lab.total > 0) lab.done.toFloat() / lab.total else 0f }, modifier = Modifier.fillMaxWidth())
                Text("${lab.done} / ${lab.total}", color = ThemeColors.textSecondary)
            }
            // The results section opens with the time each step took (VaultScreenContent2 case 3).
            2 -> VaultScreenContent2(state, 3).invoke(currentComposer, 0)
            3, 4 -> Spacer(Modifier.height(8.dp))
            // The start button has no word of its own.
            5 -> Text(Labels.pick("시작", "Start"))
            else -> Unit
        }
    }
}
