/*
 * Carries one key's nullable aiTitle, aiSummary, aiType and aiText, the same fields EventEntity
 * has.
 */
package app.photo

data class KeyAi(
    val key: String, val aiTitle: String?, val aiSummary: String?,
    val aiType: String?, val aiText: String?
)
