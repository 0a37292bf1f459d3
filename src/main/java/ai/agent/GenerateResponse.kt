/*
 * Streams a model reply into the caller's producer scope while holding the holder's mutex, so this
 * code and closeEngine never use the engine at the same time. It cancels any pending job, then
 * reuses the cached engine or builds and initializes one from the models folder. It opens a
 * conversation, sends the prompt with at most two images, and suspends on a deferred that the
 * callback completes. Every exit path then launches a job on the holder's scope that runs
 * EngineCloseJob.
 */
package ai.agent

import android.content.Context
import app.embed.EmbeddingModel
import com.google.ai.edge.litertlm.Backend
import com.google.ai.edge.litertlm.Content
import com.google.ai.edge.litertlm.Contents
import com.google.ai.edge.litertlm.ConversationConfig
import com.google.ai.edge.litertlm.Engine
import com.google.ai.edge.litertlm.EngineConfig
import com.google.ai.edge.litertlm.SamplerConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.io.File

internal suspend fun ProducerScope<String>.generateResponse(
    context: Context,
    images: List<ByteArray>,
    prompt: String,
): Unit = LlmEngineHolder.mutex.withLock {
    // Cancels the job that the previous call scheduled in its finally block before the engine is
    // used again.
    LlmEngineHolder.initJob?.cancel()
    val engine = LlmEngineHolder.engine ?: run {
        val appContext = context.applicationContext
        val dir = File(appContext.filesDir, "models").apply { mkdirs() }
        // Remove stale files from the models folder, keeping known models and partial downloads
        val known = EmbeddingModel.entries.map { it.fileName }.toSet()
        // listFiles can return null, and then nothing is deleted.
        dir.listFiles()
            ?.filter { it.isFile && it.name !in known && !it.name.endsWith(".part") }
            ?.forEach(File::delete)
        // If initialize throws, the engine is closed and the error is rethrown before it is
        // cached, so the next call tries again.
        Engine(
            EngineConfig(
                modelPath = File(dir, "gemma-4-E2B-it.litertlm").absolutePath,
                backend = Backend.CPU(),
                visionBackend = Backend.CPU(),
                maxNumImages = 2,
                cacheDir = File(appContext.cacheDir, "litertlm").apply { mkdirs() }.path,
            )
        ).also { engine -> runCatching { engine.initialize() }.onFailure { runCatching { engine.close() }; throw it } }
            .also { LlmEngineHolder.engine = it }
    }
    try {
        engine.createConversation(
            ConversationConfig(
                samplerConfig = SamplerConfig(
                    topK = 40,
                    topP = 0.95,
                    temperature = 0.4,
                ),
            )
        ).use { conversation ->
            val buffer = StringBuilder()
            // Holds null on success or the failure to rethrow after await.
            val done = CompletableDeferred<Throwable?>()
            val contentList = if (images.isEmpty()) {
                Contents.of(prompt)
            } else {
                // Only the first two images are sent, which matches maxNumImages, and they come
                // before the text.
                Contents.of(images.take(2).map { Content.ImageBytes(it) } + Content.Text(prompt))
            }
            conversation.sendMessageAsync(contentList, ResponseCallback(buffer, this, done))
            try {
                done.await()?.let { throw it }
            } catch (e: CancellationException) {
                // Stop the running inference when the collector goes away
                runCatching { conversation.cancelProcess() }
                throw e
            }
        }
    } finally {
        // The job is launched on the holder's long-lived scope rather than the producer, so it
        // outlives this collector; runCatching discards its errors.
        LlmEngineHolder.initJob = LlmEngineHolder.scope.launch { runCatching { EngineCloseJob.run() } }
    }
}
