/*
 * Builds ONNX Runtime sessions that share one process-wide environment, which is fetched lazily
 * the first time it is used. Each factory makes fresh SessionOptions, sets the thread count,
 * optimization level and extra config entries, then opens the model by its absolute path. The
 * options are closed in finally even if session creation throws. create always uses four intra-op
 * threads, while createSession takes the thread count from the caller.
 */
package app.embed

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import java.io.File

/** Shared ONNX Runtime environment + session defaults; one env holder for every model. */
object OnnxSessions {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one environment.
     */
    val environmentHolder = lazy { OrtEnvironment.getEnvironment() }
    val environment: OrtEnvironment get() = environmentHolder.value

    fun create(
        file: File,
        optimization: OrtSession.SessionOptions.OptLevel = OrtSession.SessionOptions.OptLevel.ALL_OPT,
        configEntries: Map<String, String> = emptyMap(),
    ): OrtSession {
        val options = OrtSession.SessionOptions()
        try {
            options.setIntraOpNumThreads(4)
            options.setOptimizationLevel(optimization)
            for ((key, value) in configEntries) options.addConfigEntry(key, value)
            return environment.createSession(file.absolutePath, options)
        } finally {
            options.close()
        }
    }

    /** As [create], with [threads] intra-op threads. */
    fun createSession(
        file: File,
        optimization: OrtSession.SessionOptions.OptLevel,
        configEntries: Map<String, String>,
        threads: Int,
    ): OrtSession {
        val options = OrtSession.SessionOptions()
        try {
            options.setIntraOpNumThreads(threads)
            options.setOptimizationLevel(optimization)
            for ((key, value) in configEntries) options.addConfigEntry(key, value)
            return environment.createSession(file.absolutePath, options)
        } finally {
            options.close()
        }
    }
}
