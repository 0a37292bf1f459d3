package ai.agent

/**
 * Transitional: lets DatabaseQueries (kind 5 reads [kindMap]) compile before
 * ai/agent/EventTitleGenerator.kt does. Delete this file when that one leaves not-compiled.txt.
 */
object EventTitleGenerator {
    val kindMap: Map<String, String> = emptyMap()
}
