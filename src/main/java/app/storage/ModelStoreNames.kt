package app.storage

import app.embed.EmbeddingModel
import java.io.File

// The model store's members (TaggedHolder kind 21) under the other names its callers use.

/** fileFor */
fun TaggedHolder.getSpecFile(spec: EmbeddingModel): File = fileFor(spec)

/** fileFor */
fun TaggedHolder.file(spec: EmbeddingModel): File = fileFor(spec)

/** download */
fun TaggedHolder.downloadFile(spec: EmbeddingModel, onProgress: (Float) -> Unit) = download(spec, onProgress)

/** availableBytes */
fun TaggedHolder.freeBytes(): Long = availableBytes()

/** requiredSpace */
fun TaggedHolder.requiredBytes(spec: EmbeddingModel): Long = requiredSpace(spec)

/** fileFor, under the name the delete task uses before deleting the file. */
fun TaggedHolder.deleteModel(spec: EmbeddingModel): File = fileFor(spec)

/** The models folder (filesDir/models). */
val TaggedHolder.modelDir: File get() = payload as File
