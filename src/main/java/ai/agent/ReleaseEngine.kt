/*
 * Closes the shared engine through the holder, waiting for its lock.
 */
package ai.agent

internal suspend fun releaseEngine() {
    LlmEngineHolder.closeEngine()
}
