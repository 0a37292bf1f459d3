/*
 * Keeps one shared LiteRT-LM engine, together with the mutex, scope and pending job that
 * generateResponse and closeEngine coordinate through. generate exposes a reply as a conflated
 * flow, and closeEngine cancels the pending job and drops the engine under the same lock.
 */
package ai.agent

import android.content.Context
import com.google.ai.edge.litertlm.Engine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

object LlmEngineHolder {
    internal val mutex = Mutex()
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal var engine: Engine? = null
    internal var initJob: Job? = null

    fun isModelDownloaded(context: Context): Boolean {
        val modelFile = File(File(context.filesDir, "models"), "gemma-4-E2B-it.litertlm")
        // Only an exact byte count passes, so a file even one byte short of 2588147712 reports
        // false.
        return modelFile.exists() && modelFile.length() == 2588147712L
    }

    /** The view model's name for [isModelDownloaded]. */
    fun isAvailable(context: Context): Boolean = isModelDownloaded(context)

    /**
     * Conflation lets a slow collector skip intermediate strings and see only the latest one.
     */
    fun generate(context: Context, prompt: String, images: List<ByteArray>): Flow<String> =
        channelFlow { generateResponse(context, images, prompt) }.conflate().flowOn(Dispatchers.Default)

    suspend fun closeEngine() = mutex.withLock {
        initJob?.cancel()
        // Close errors are ignored; engine is still cleared, so the next generate builds a new
        // one.
        runCatching { engine?.close() }
        engine = null
    }

}
