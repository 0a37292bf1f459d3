package app.gallery

/** The app's one view model under the name the event and home bodies use. */
typealias GalleryViewModel = app.assistant.AssistantViewModel

/** A photo of a story, under the name the caption loader uses. */
typealias CaptionRecord = app.media.CaptionRecord
