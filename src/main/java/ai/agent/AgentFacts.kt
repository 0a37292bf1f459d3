/*
 * Holds the facts behind one agent answer: the question's intent and text, photo counts, time
 * span, ranked places, years and people, event titles and feature flags, with read-only aliases
 * for the view model.
 */
package ai.agent

/**
 * Each top list pairs a label with its count.
 */
data class AgentFacts(
    val intent: QuestionType,
    val query: String,
    val conditions: List<String>,
    val total: Int,
    val semanticCount: Int,
    val firstAt: Long?,
    val lastAt: Long?,
    val topPlaces: List<Pair<String, Int>>,
    val topYears: List<Pair<String, Int>>,
    val topPeople: List<Pair<String, Int>>,
    val eventTitles: List<String>,
    val asksLatest: Boolean,                  // "마지막" 류 질문이었는지.
    val faceAnalysisOn: Boolean,              // 얼굴 분석이 켜져 있는지.
    val semanticReady: Boolean,) {
    // The view model's names for these facts.
    val topic get() = query
    val questionType get() = intent
    val photoCount get() = total
    /**
     * earliest and latest pass the nullable timestamps through unchanged, so either may be null.
     */
    val earliest get() = firstAt
    val latest get() = lastAt
    val people get() = topPeople
    val faceRecognition get() = faceAnalysisOn
    val relatedEvents get() = eventTitles
}
