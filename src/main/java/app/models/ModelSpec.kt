package app.models

/** The model catalogue under the name AssistantViewModel uses. */
typealias ModelSpec = app.embed.EmbeddingModel
