/*
 * Rewrites a chat message after an error, used as a function on the message. Kind 0 swaps in the
 * error text and clears pending. Any other kind keeps the text and instead labels a fallback
 * engine. The error is named by its message, or else its class name.
 */
package app.assistant

import app.i18n.localized

class AnswerFallback(
    private val error: Throwable,
    private val kind: Int,
) : (ChatMessage) -> ChatMessage {

    override fun invoke(m: ChatMessage): ChatMessage =
        if (kind == 0) {
            m.copy(
                text = localized(
                    "답을 찾다가 문제가 생겼어요: " + (error.message ?: error.javaClass.simpleName),
                    "Something went wrong while finding an answer: " + (error.message ?: error.javaClass.simpleName),
                ),
                pending = false,
            )
        } else {
            // The text and pending flag stay as they were; the failure is only appended as a step.
            m.copy(
                engine = localized("간단 답변", "Basic answer"),
                steps = m.steps + localized(
                    "로컬 AI를 쓰지 못했어요: " + (error.message ?: error.javaClass.simpleName),
                    "Couldn't use the local AI: " + (error.message ?: error.javaClass.simpleName),
                ),
            )
        }
}
