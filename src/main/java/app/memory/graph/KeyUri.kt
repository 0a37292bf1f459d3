/*
 * Immutable pair of a string k and a nullable uri string.
 */
package app.memory.graph

data class KeyUri(val k: String, val uri: String?)
