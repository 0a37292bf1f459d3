package model

/** A chat bubble under the name the chat list body uses for its last entry. */
typealias ListEntry = app.assistant.ChatMessage

/** The view model the chat list hands to its header and footer. */
typealias ScreenState = app.assistant.AssistantViewModel
