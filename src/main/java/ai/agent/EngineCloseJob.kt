/*
 * Waits two minutes, then, holding the holder's mutex, calls close on any engine and clears the
 * reference even if close throws.
 */
package ai.agent

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import ai.agent.LlmEngineHolder as EngineHolder

/** 2분 기다린 뒤 모델 엔진을 닫고 비운다. */
internal object EngineCloseJob {
        suspend fun run() {
            delay(120_000L)
            EngineHolder.mutex.withLock {
                runCatching { EngineHolder.engine?.close() }
                EngineHolder.engine = null
            }
        }

}
