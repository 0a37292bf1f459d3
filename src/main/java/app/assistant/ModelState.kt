/*
 * One model's download status; progress and error default to null.
 */
package app.assistant

data class ModelState(
    val ready: Boolean,
    val progress: Float? = null,
    val error: String? = null,
)
