/*
 * Asks AiNoteGenerator for a short recap of last month from the user's photo record, using the
 * app's API key. The prompt is built in Korean or English, with the record text inserted before
 * the final cue.
 */
package app.assistant

import ai.agent.AiNoteGenerator
import android.app.Application
import app.i18n.localized
import app.photo.AppLocale
import java.util.Locale

internal class RecapSummaryJob(
    private val host: AssistantViewModel,
    private val input: RecapInput,
) {
    /**
     * Returns the generator's possibly null note. The last argument is 220 when the app language
     * is Korean and 420 when it is English. For any other app language, the device default locale
     * decides.
     */
    suspend fun run(): String? =
        AiNoteGenerator.generateNote(
            host.getApplication<Application>(),
            input.apiKey,
            localized(
                ko = "아래는 사용자의 지난달 사진첩 기록이야. 이 사실만 써서 한국어로 두세 문장으로 한 달을 돌아봐 줘.\n" +
                    "- 사진 장수와 이벤트 이름·횟수, 장소를 구체적으로 넣어. 꾸미는 말(소중한·행복한·따뜻한 등)은 쓰지 마.\n" +
                    "- 모든 문장을 ‘~했어요/~였어요’로 끝내. 없는 일은 지어내지 마.\n" + input.record + "\n돌아보기:",
                en = "Below is the user's photo library record for last month. Using only these facts, look back on the month in two or three short, warm, natural English sentences.\n" +
                    "- Be specific: include the photo count, event names and counts, and places. Skip flowery words (precious, happy, heartwarming, and so on).\n" +
                    "- Don't make up anything that isn't listed.\n" + input.record + "\nRecap:",
            ),
            emptyList(),
            if (
                when (AppLocale.language) {
                    "ko" -> true
                    "en" -> false
                    else -> Locale.getDefault().language == "ko"
                }
            ) 220 else 420,
        )
}
