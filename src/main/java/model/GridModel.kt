package model

/** The view model the event grid (PhotoGridContent kind 0) is handed: the app's AssistantViewModel. */
typealias GridModel = app.assistant.AssistantViewModel
