package app.gallery

/** A photo of a story, under the name the caption loader uses. */
typealias CaptionRecord = app.media.CaptionRecord
