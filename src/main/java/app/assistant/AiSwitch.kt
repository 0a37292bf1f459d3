package app.assistant

/** The AI switch under the name the settings actions call: Gemini on or off. */
fun AssistantViewModel.setAiEnabled(enabled: Boolean) = setGeminiEnabled(enabled)
