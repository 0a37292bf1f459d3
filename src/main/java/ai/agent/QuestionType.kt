package ai.agent

/** What a chat question asks for; the first matching pattern in PhotoSearch decides. */
enum class QuestionType { Show, Count, When, Where, Who }
