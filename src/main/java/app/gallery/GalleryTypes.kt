package app.gallery

/** The home list's names: a suggestion card is one of today's picks; its view model is the app's one. */
typealias GallerySuggestion = app.assistant.HomePick
typealias GalleryViewModel = app.assistant.AssistantViewModel
