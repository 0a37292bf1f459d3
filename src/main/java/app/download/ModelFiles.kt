package app.download

/** The model file store (TaggedHolder kind 21) under the name AssistantViewModel uses. */
typealias ModelFiles = app.storage.TaggedHolder
