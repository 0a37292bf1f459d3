/*
 * Feeds flows of text into TextCollector and records how it rewrites a pending chat message,
 * through an update function that applies each change in turn.
 */
package app.assistant

import i18n.Lang
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TextCollectorTest {
    @Test
    fun streamedGeminiTextReplacesThePendingAnswerAndBlankChunksAreDropped() = runBlocking {
        Lang.choice = "en"
        var message = ChatMessage(id = 2, fromUser = false, text = "", pending = true)
        val changes = mutableListOf<String>()
        // Applies each change to the current message and records the text after it.
        val update: ((ChatMessage) -> ChatMessage) -> Unit = { change ->
            message = change(message)
            changes += message.text
        }
        @Suppress("UNCHECKED_CAST")
        flowOf("Two photos", "Two photos from Jeju ", "   ")
            .collect(TextCollector(update, 0) as FlowCollector<String>)

        // Each chunk replaces the whole text, the trailing space is trimmed, and the blank chunk
        // causes no update.
        assertEquals(listOf("Two photos", "Two photos from Jeju"), changes)
        assertEquals("Gemini · cloud", message.engine)
        // The collector does not finish the message; it stays pending.
        assertEquals(true, message.pending)
    }

    @Test
    fun onDeviceTextIsLabelledAndTakesPoliteKoreanEndings() = runBlocking {
        Lang.choice = "ko"
        var message = ChatMessage(id = 2, fromUser = false, text = "", pending = true)
        val update: ((ChatMessage) -> ChatMessage) -> Unit = { change -> message = change(message) }
        @Suppress("UNCHECKED_CAST")
        flowOf(" 2023년 사진이 2장 있습니다. ").collect(TextCollector(update, 1) as FlowCollector<String>)
        // Lang is reset to auto so the Korean choice does not carry into other tests.
        Lang.choice = "auto"

        assertEquals("2023년 사진이 2장 있어요." to "Gemma · 기기 내", message.text to message.engine)
    }
}
