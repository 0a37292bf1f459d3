/*
 * Describes one model download: its title, progress, and position index of count.
 */
package app.assistant

data class ModelDownload(val title: String, val progress: Float, val index: Int, val count: Int)
