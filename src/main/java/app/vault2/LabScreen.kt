package app.vault2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.assistant.LabState
import app.assistant.LabViewModel
import app.embed.EmbeddingModel

/**
 * The Lab screen: ResultsListContent's list over the Lab view model's state. Its download button
 * shows until every Lab model is ready (enabled while none is downloading); then the start button
 * is enabled while no run is going.
 */
@Composable
fun LabScreen(onBack: () -> Unit, vm: LabViewModel = viewModel()) {
    val holder = remember(vm) { mutableStateOf<Any?>(vm.state.value) }
    LaunchedEffect(vm) { vm.state.collect { holder.value = it } }
    val lab = holder.value as LabState
    val allReady = EmbeddingModel.labModels().all { lab.models[it]?.ready == true }
    val downloading = lab.models.values.any { it.progress != null }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        ResultsListContent(onBack, holder, vm, allReady, downloading).invoke(E.ScopeBox(this))
    }
}
