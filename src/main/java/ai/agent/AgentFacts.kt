package ai.agent

/**
 * Facts behind one answer. firstAt and lastAt are nullable, so readers must handle their absence.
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
    val semanticReady: Boolean,
)
