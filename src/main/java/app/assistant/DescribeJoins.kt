package app.assistant

import app.query.Helpers

// The AI photo description (PhotoDescribeTask) under the names it uses.

typealias AppLocale = app.photo.AppLocale
typealias LocalizedText = app.i18n.LocalizedText
typealias AiNoteGenerator = ai.agent.AiNoteGenerator
typealias ImageEncoder = app.photos.ImageEncoder
typealias SystemLocale = Helpers

/** The image list the note generator takes, for one JPEG. */
fun app.photos.ImageEncoder.encode(jpeg: ByteArray): List<ByteArray> = imageList(jpeg)

/** A short AI description of what the photo shows, cached under "photo:<id>"; null when it can't be made. */
suspend fun AssistantViewModel.describePhoto(mediaId: Long, uri: String): String? = PhotoDescribeTask(this, uri, mediaId).run()
