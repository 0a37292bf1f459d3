/*
 * Builds a recap of the previous calendar month from the photo and event tables. It turns that
 * month into an epoch-millis window in the system time zone and counts the non-screenshot photos
 * in it, returning null when there are none. Otherwise three grouped queries over the same window
 * give the top places, the largest events and the number of events per kind. Each non-empty result
 * becomes one bullet line, and the text is returned with a localized title, a cache key and the AI
 * note stored under that key.
 */
package app.assistant

import androidx.sqlite.db.SimpleSQLiteQuery
import app.dao.Labels
import app.photo.LabelCount
import app.recap.MonthRecap
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * 지난달 사진 + 이벤트 데이터로 월간 회고 prose 생성. [MonthRecap]: 제목·prose·cacheKey 묶음.
 * 사진이 없으면 null.
 */
internal class MonthRecapBuilder(private val store: AppServices) {
    /**
     * 지난달 월간 회고를 만든다. 지난달의 사진 수를 raw SQLite로 세서 0이면 null;
     * 이어서 지난달 범위의 주요 장소·이벤트·kind 분포를 읽어 사람이 읽을 prose [body]를 구성해 캐시 키와 함께 반환.
     */
    suspend fun build(): MonthRecap? {
        val month = YearMonth.now().minusMonths(1)
        val zone = ZoneId.systemDefault()
        val lo = month.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        // hi is the first instant of the following month, so the window is half-open [lo, hi) and
        // covers the whole last day whatever the month's length.
        val hi = month.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val photoCount = store.photoDao.count(SimpleSQLiteQuery(
                """SELECT COUNT(*) FROM photo WHERE takenAt >= $lo AND takenAt < $hi AND isScreenshot = 0""",
            ),
        )
        // A month with no photos yields no recap, even if events started in the window.
        if (photoCount == 0) return null

        // The place label prefers placeCity and falls back to estCity; photos with neither are
        // left out, and at most three cities are kept.
        val places = store.photoDao.loadMediaByPath(SimpleSQLiteQuery(
                "SELECT COALESCE(placeCity, estCity) AS label, COUNT(*) AS n FROM photo WHERE takenAt >= $lo AND takenAt < $hi AND COALESCE(placeCity, estCity) IS NOT NULL GROUP BY label ORDER BY n DESC LIMIT 3"),
        )
        val topEvents = store.photoDao.loadMediaByPath(SimpleSQLiteQuery(
                "SELECT COALESCE(userTitle, aiTitle, title) AS label, photoCount AS n FROM event WHERE startAt >= $lo AND startAt < $hi ORDER BY photoCount DESC LIMIT 6"),
        )
        val kinds = store.photoDao.loadMediaByPath(SimpleSQLiteQuery(
                "SELECT kind AS label, COUNT(*) AS n FROM event WHERE startAt >= $lo AND startAt < $hi GROUP BY kind"),
        )

        // Kinds missing from this map are printed under their raw name.
        val kindKo = mapOf("Trip" to "여행", "Outing" to "나들이", "Gathering" to "모임", "Birthday" to "생일")
        val body = buildString {
            append(Labels.localized("- 찍은 사진: ${photoCount}장", "- Photos taken: $photoCount")).append('\n')
            // For example, kind rows Trip 2 and Outing 1 render as "여행 2, 나들이 1".
            if (kinds.isNotEmpty()) append(Labels.localized("- 이벤트: ", "- Events: ") + kinds.joinToString(", ") { "${kindKo[it.first] ?: it.first} ${it.second}" }).append('\n')
            if (topEvents.isNotEmpty()) append(Labels.localized("- 큰 이벤트: ", "- Biggest events: ") + topEvents.joinToString(", ") { "${it.first}(${it.second})" }).append('\n')
            if (places.isNotEmpty()) append(Labels.localized("- 많이 찍은 곳: ", "- Top places: ") + places.joinToString(", ") { "${it.first}(${it.second})" }).append('\n')
        }
        // The key embeds the month's year-month text, so each month reads and stores its own AI
        // note.
        val key = "month2:$month"
        return MonthRecap(key,
            Labels.localized("${month.monthValue}월 돌아보기",
                "${month.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} in review"),
            body, store.getAiNote(key))
    }
}

private val LabelCount.first get() = label
private val LabelCount.second get() = n
