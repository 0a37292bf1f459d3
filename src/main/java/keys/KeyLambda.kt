package keys

import app.assistant.ChatMessage

/** The key of a chat list row: the message id (the list builds it with kind 4). */
class KeyLambda(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ChatMessage).id
}
