/*
 * Starts a Lab benchmark run in the view model's scope. It stops early when a run is already going
 * or any lab model is not downloaded. Otherwise it resets the run fields and runs the benchmark
 * off the main thread.
 */
package app.assistant

import androidx.lifecycle.viewModelScope
import app.embed.EmbeddingModel
import app.i18n.localized
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 필요한 모델이 모두 받아져 있으면 실험 상태를 초기화하고 백그라운드에서 실행한다. */
fun LabViewModel.startLab() {
    viewModelScope.launch {
        // A second call while running is true does nothing.
        if (_state.value.running) return@launch
        val required = EmbeddingModel.labModels()
        if (!required.all { modelManager.isDownloaded(it) }) {
            _state.update {
                it.copy(message = localized("먼저 모델을 내려받아 주세요.", "Please download the models first."))
            }
            return@launch
        }
        _state.update {
            it.copy(
                running = true,
                done = 0,
                stats = emptyList(),
                results = emptyList(),
                clusters = emptyList(),
                message = null,
            )
        }
        withContext(Dispatchers.Default) { runLab() }
    }
}
