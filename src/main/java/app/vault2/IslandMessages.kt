package app.vault2

import app.island.IslandMsg
import app.island.MessageLevel

/** An island message under the argument names the voice input uses (text, detail, level, durationMs). */
internal fun IslandMessage(text: String, detail: String?, level: MessageLevel, durationMs: Long = 3800L) =
    IslandMsg(text, detail, level, null, durationMs)
