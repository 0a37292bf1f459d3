package app.photo

import app.assistant.AssistantViewModel
import app.assistant.SyncToggleContinuation

/** The "This is me" switch of person [id] (SyncToggleContinuation), under the name syncToggle calls. */
suspend fun AssistantViewModel.setSyncEnabled(enabled: Boolean, id: Long) =
    SyncToggleContinuation(enabled, this, id).run()
