package app.assistant

/** An entry an assistant dialog acts on (ActionCallbacks kind 1); nothing in the tree builds one. */
class AssistantEntry
