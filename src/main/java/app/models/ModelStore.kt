package app.models

/** The model file store (TaggedHolder kind 21) under the name FaceMatchTask uses. */
typealias ModelStore = app.storage.TaggedHolder
