package app.recap

import app.assistant.AssistantViewModel

/** The recap card's view model: the app's view model, which builds and summarises the recap. */
typealias RecapViewModel = AssistantViewModel

/** Whether a recap note can be written now: the on-device model is downloaded. */
fun AssistantViewModel.canSummarize(): Boolean = isGemmaReady()
