/*
 * Works as a coroutine block: invoke starts the suspending run on the caller's continuation,
 * closes the engine, removes the model file, its partial download and the litertlm cache, then
 * sets gemmaReady from what is on disk.
 */
package app.assistant

import ai.agent.LlmEngineHolder
import android.app.Application
import app.embed.EmbeddingModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The launched block that deletes the on-device model: the engine is closed, then its files and cache go. */
class DeleteTask(private val vm: AssistantViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Gives back COROUTINE_SUSPENDED if run suspends, otherwise its result; the scope is not read.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        LlmEngineHolder.closeEngine()
        val file = vm.modelFiles.fileFor(EmbeddingModel.GEMMA)
        file.delete()
        // The partial download is the sibling file with ".part" appended to the model file's name.
        File(file.parentFile, file.name + ".part").delete()
        File(vm.getApplication<Application>().cacheDir, "litertlm").deleteRecursively()
        // Delete results are ignored, so readiness is read back from disk rather than set to
        // false.
        vm.gemmaReady.value = vm.modelFiles.isDownloaded(EmbeddingModel.GEMMA)
    }
}
