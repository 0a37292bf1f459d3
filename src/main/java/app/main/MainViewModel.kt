package app.main

/** The family screen's view model: the app's view model, which the routes pass. */
typealias MainViewModel = app.assistant.AssistantViewModel
