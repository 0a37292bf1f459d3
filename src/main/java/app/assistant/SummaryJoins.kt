package app.assistant

import app.recap.MonthRecap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the assistant can write AI notes now: the on-device model is ready. */
val AssistantViewModel.isEnabled: Boolean get() = isGemmaReady()

/** The assistant's summary (PreviewLoader): last month's recap, or null with no photos then. */
suspend fun AssistantViewModel.loadSummary(): MonthRecap? = withContext(Dispatchers.IO) { MonthRecapBuilder(this@loadSummary).build() }
