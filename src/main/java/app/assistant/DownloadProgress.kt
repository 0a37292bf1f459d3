package app.assistant

/** Model download progress under the name the model panel uses. */
typealias DownloadProgress = ModelDownload

/** This item's own progress, 0..1. */
val ModelDownload.fraction: Float get() = progress
