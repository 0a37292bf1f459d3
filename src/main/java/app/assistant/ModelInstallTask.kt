/*
 * Exposes event-title generation for modelName as a suspend block that takes a CoroutineScope, so
 * it can be launched directly as a coroutine body.
 */
package app.assistant

import ai.agent.EventTitleGenerator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ModelInstallTask(val vm: AssistantViewModel, val modelName: String) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form PageLoadLauncher builds (the continuation slot is not used). */
    constructor(vm: AssistantViewModel, modelName: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(vm, modelName)

    /**
     * The scope is ignored, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        EventTitleGenerator.generateEventTitle(vm.app(), vm.container.database, modelName)
    }
}
