package app.assistant

/** A parsed question (chips and free text) under the name the chat files use. */
typealias PhotoQuery = app.search.ParsedQuery
