/*
 * Checks the Korean count sentence, cut before its " 주로" part, where the year with the most photos
 * comes from the facts' year list. It also checks the whole no-result reply with its hint.
 */
package ai.agent

import i18n.Lang
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchSummaryTest {
    /**
     * Only the intent and the total vary; 2023, with 800, leads the year list.
     */
    private fun facts(intent: QuestionType, total: Int) = AgentFacts(
        intent, "제주도", emptyList(), total, 0, null, null,
        listOf("제주시" to 900), listOf("2023" to 800, "2022" to 400), emptyList(), emptyList(),
        asksLatest = false, faceAnalysisOn = false, semanticReady = false,
    )

    @Test
    fun countAnswerNamesTheTopYearAndNoResultGivesAHint() {
        Lang.choice = "ko"
        assertEquals(
            "‘제주도’ 사진은 모두 1,200장이에요. 가장 많이 찍은 해는 2023년(800장)이에요.",
            SearchSummary.describeResult(facts(QuestionType.Count, 1200)).substringBefore(" 주로"),
        )
        assertEquals(
            "‘제주도’ 에 맞는 사진을 찾지 못했어요. 문장 이해 모델을 받으면 장면 뜻으로도 찾을 수 있어요.",
            SearchSummary.describeResult(facts(QuestionType.Show, 0)),
        )
    }
}
