/*
 * Pairs a string key with an optional title that may be null.
 */
package app.photo

data class KeyTitle(
    val key: String,
    val userTitle: String?
)
