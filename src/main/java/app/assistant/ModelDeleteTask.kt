/*
 * Deletes the GEMMA model. It clears the busy flag and closes the engine before removing the model
 * file, its .part file and the cached litertlm directory.
 */
package app.assistant

import app.embed.EmbeddingModel
import app.storage.deleteModel
import app.storage.modelDir
import java.io.File

private class ModelDeleteTask(val vm: AssistantViewModel) {
    suspend fun run() {
        vm.busy.set(false)
        ModelEngine.closeEngine()
        vm.settings.deleteModel(EmbeddingModel.GEMMA).delete()
        File(vm.settings.modelDir, "gemma-4-E2B-it.litertlm.part").delete()
        File(vm.app().cacheDir, "litertlm").deleteRecursively()
        // Reads the status back from settings instead of assuming the model is gone.
        vm.modelDownloadFlow.value = vm.settings.isDownloaded(EmbeddingModel.GEMMA)
    }
}

internal suspend fun AssistantViewModel.deleteModelNow() = ModelDeleteTask(this).run()
