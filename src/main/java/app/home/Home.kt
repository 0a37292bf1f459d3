package app.home

import androidx.compose.foundation.background
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.assistant.MonthRecapBuilder
import app.assistant.RecapInput
import app.assistant.RecapSummaryJob
import app.recap.MonthRecap
import app.recap.RecapViewModel
import app.theme.AppShapes
import app.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The home tab's colours (app.theme.ThemeColors) under this name. */
object HomeColors {
    val primary = ThemeColors.primary
    val secondary = ThemeColors.secondary
}

/** The home tab's card surface. */
object HomeModifiers {
    fun cardSurface(modifier: Modifier): Modifier =
        modifier.clip(AppShapes.card).background(ThemeColors.cardBackground, AppShapes.card)
}

/**
 * The recap card's load effect: builds last month's recap and puts it in [recap], with its stored
 * note, if any, in [summary]. [continuation] is the compiled lambda's slot and is not used.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun RecapLoader(
    viewModel: RecapViewModel,
    recap: MutableState<Any?>,
    summary: MutableState<Any?>,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = {
    val built = withContext(Dispatchers.IO) { MonthRecapBuilder(viewModel).build() }
    recap.value = built
    summary.value = built?.note
}

/**
 * The home tab's click actions. Kind 1 is a tap on the recap card: it writes last month's note
 * (RecapSummaryJob) into [summary], with [loading] set while it runs.
 */
class HomeActions(
    private val scope: CoroutineScope,
    private val loading: MutableState<Any?>,
    private val viewModel: RecapViewModel,
    private val recap: MonthRecap,
    private val summary: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            loading.value = true
            try {
                summary.value = withContext(Dispatchers.IO) {
                    RecapSummaryJob(viewModel, RecapInput(recap.key, recap.body)).run()
                }
            } finally {
                loading.value = false
            }
        }
    }
}
