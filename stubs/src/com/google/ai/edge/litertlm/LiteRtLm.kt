// Stand-in for LiteRT-LM (com.google.ai.edge.litertlm), whose real library ships only Android
// native code that cannot load on this host. It has just the members the app calls. It runs no
// model: a conversation answers from the prompt it is given, replying with the facts of the
// prompt's last paragraph ("Label: value" lines and "- " items; its rules, sentences ending in a
// period, and cue lines such as "Recap:" left out); a last paragraph without facts (a lone
// request, such as a photo caption's) is answered with its first sentence.
package com.google.ai.edge.litertlm

import java.io.File

sealed class Backend {
    class CPU : Backend()
}

class EngineConfig(
    val modelPath: String,
    val backend: Backend,
    val visionBackend: Backend? = null,
    val maxNumImages: Int? = null,
    val cacheDir: String? = null,
)

class SamplerConfig(val topK: Int, val topP: Double, val temperature: Double)

class ConversationConfig(val samplerConfig: SamplerConfig? = null)

sealed class Content {
    class Text(val text: String) : Content()
    class ImageBytes(val bytes: ByteArray) : Content()
}

class Contents private constructor(val contents: List<Content>) {
    override fun toString() = contents.filterIsInstance<Content.Text>().joinToString("\n") { it.text }

    companion object {
        fun of(text: String) = Contents(listOf(Content.Text(text)))
        fun of(contents: List<Content>) = Contents(contents)
    }
}

class Message(val contents: Contents) {
    override fun toString() = contents.toString()
}

interface MessageCallback {
    fun onMessage(message: Message)
    fun onDone()
    fun onError(throwable: Throwable)
}

class Engine(val engineConfig: EngineConfig) : AutoCloseable {
    private var ready = false

    fun initialize() {
        if (!File(engineConfig.modelPath).isFile) throw IllegalStateException("model not found: ${engineConfig.modelPath}")
        ready = true
    }

    fun createConversation(config: ConversationConfig = ConversationConfig()): Conversation {
        check(ready) { "engine not initialized" }
        return Conversation()
    }

    override fun close() {
        ready = false
    }
}

class Conversation internal constructor() : AutoCloseable {
    @Volatile private var cancelled = false

    /** Replies on a background thread, one word per message, then calls onDone. */
    fun sendMessageAsync(message: Contents, callback: MessageCallback) {
        val reply = reply(message.toString())
        Thread {
            val words = Regex("\\S+\\s*").findAll(reply).map { it.value }.toList()
            for (w in words) {
                if (cancelled) return@Thread
                callback.onMessage(Message(Contents.of(w)))
            }
            callback.onDone()
        }.start()
    }

    fun cancelProcess() {
        cancelled = true
    }

    override fun close() {}

    private fun reply(prompt: String): String {
        val paragraphs = prompt.split(Regex("\\n\\s*\\n"))
            .map { p -> p.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.endsWith(":") } }
            .filter { it.isNotEmpty() }
        val last = paragraphs.lastOrNull().orEmpty()
        val facts = last.filter { !it.endsWith(".") && (it.startsWith("- ") || ": " in it) }.map { it.removePrefix("- ") }
        if (facts.isNotEmpty()) return facts.joinToString("\n")
        val request = last.firstOrNull().orEmpty()
        return Regex("^.+?[.!?](?=\\s|$)").find(request)?.value ?: request
    }
}
