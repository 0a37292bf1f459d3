/*
 * Turns one AgentFacts value into a short answer in Korean or English, with no model involved.
 * describeResult chooses the language through isKorean, which prefers the app language and
 * otherwise falls back to the device language. It then passes the facts and the system time zone
 * to one of two parallel builders. Each builder first renders the condition text and returns early
 * with a no-match message when the total is zero. Otherwise it writes one sentence that depends on
 * the intent, then may append related events and a semantic-match note.
 */
package ai.agent

import app.photo.AppLocale
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 검색 결과 요약을 만드는 순수 로직.
 *
 * LLM 을 쓰지 않는다. 입력은 [AgentFacts] 하나이고, "팩트에서 문장으로" 의 기계적인 번역이다.
 * 한국어와 영어 문장은 브랜치를 나눠 각자 만든다.
 */
object SearchSummary {

    /** `yyyy년 M월 d일`. 로케일을 지정하지 않는다. */
    @JvmField
    val DATE_FORMAT_KO = DateTimeFormatter.ofPattern("yyyy년 M월 d일")

    /**
     * MMM always yields English month abbreviations because the locale is fixed, whatever the
     * device language is.
     */
    @JvmField
    val DATE_FORMAT_EN = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)

    /** 앱 언어가 ko/en 이 아니면 기기 언어를 따른다. */
    private fun isKorean(): Boolean =
        when (AppLocale.language) {
            "ko" -> true
            "en" -> false
            else -> Locale.getDefault().language == "ko"
        }

    /**
     * Converts epoch milliseconds to a calendar date in the given zone, so the same instant can
     * land on a different day in another zone; the pattern follows the current language.
     */
    fun formatDate(millis: Long, zone: ZoneId): String {
        val instant = Instant.ofEpochMilli(millis)
        val formatter = when {
            isKorean() -> DATE_FORMAT_KO
            else -> DATE_FORMAT_EN
        }
        return instant.atZone(zone).format(formatter)
    }

    /**
     * Adds thousands grouping, e.g. 1234 becomes "1,234" in English; the Korean path formats with
     * the default locale, so its separator follows the device.
     */
    fun formatCount(value: Int): String =
        when {
            isKorean() -> "%,d".format(value)
            else -> "%,d".format(Locale.ENGLISH, value)
        }

    /** 한 줄 요약. 결과가 없으면 안내 문장을 돌려준다. */
    fun describeResult(facts: AgentFacts): String {
        // The system zone is read once per call and shared by every date in the answer.
        val zone = ZoneId.systemDefault()
        return when {
            isKorean() -> koBranchLiteral(facts, zone)
            else -> enBranchLiteral(facts, zone)
        }
    }

    // 한국어 브랜치: 수량은 `N장` 처럼 붙여 쓴다.
    private fun koBranchLiteral(facts: AgentFacts, zone: ZoneId): String {
        // With no parsed conditions, the raw query is quoted, and a blank query falls back to
        // "전체"; otherwise the conditions are joined with " · ", e.g. [a, b] gives "a · b".
        val conditions = if (facts.conditions.isEmpty()) {
            "‘" + facts.query.ifBlank { "전체" } + "’"
        } else {
            facts.conditions.joinToString(" · ")
        }
        // A zero total ends early with a no-match line; the second sentence suggests getting the
        // sentence model when semanticReady is false, and otherwise suggests rephrasing or waiting
        // for more analysis.
        if (facts.total == 0) {
            return conditions + " 에 맞는 사진을 찾지 못했어요." +
                if (!facts.semanticReady) " 문장 이해 모델을 받으면 장면 뜻으로도 찾을 수 있어요."
                else " 다른 말로 물어보시거나, 사진 분석이 더 진행된 뒤에 다시 물어봐 주세요."
        }
        val sb = StringBuilder()
        when (facts.intent) {
            QuestionType.Show -> {
                sb.append(formatCount(facts.total)).append("장을 찾았어요.")
                // The date part is shown only when both ends exist; dates are compared after
                // formatting, so two photos from the same day in this zone produce a single date.
                if (facts.lastAt != null && facts.firstAt != null) {
                    val first = formatDate(facts.firstAt, zone)
                    val last = formatDate(facts.lastAt, zone)
                    if (first == last) {
                        sb.append(" ").append(last).append("에 찍었어요.")
                    } else {
                        sb.append(" ").append(first).append("부터 ").append(last).append("까지예요.")
                    }
                }
            }
            QuestionType.Count -> {
                sb.append(conditions).append(" 사진은 모두 ").append(formatCount(facts.total)).append("장이에요.")
                // Only the first topYears entry is named, and only when more than one year is
                // listed, e.g. entries with 40 and 12 photos name the 40-photo year; a single year
                // adds nothing.
                facts.topYears.firstOrNull()?.let { (year, yearCount) ->
                    if (facts.topYears.size > 1) {
                        sb.append(" 가장 많이 찍은 해는 ").append(year)
                            .append("년(").append(formatCount(yearCount)).append("장)이에요.")
                    }
                }
            }
            QuestionType.When -> {
                // Either end may be null; the cases below are checked in order and the first match
                // wins.
                val lastDate = facts.lastAt?.let { formatDate(it, zone) }
                val firstDate = facts.firstAt?.let { formatDate(it, zone) }
                when {
                    // asksLatest puts the last date first; without it, a distinct pair reads as a
                    // first-to-last range.
                    lastDate != null && firstDate != null && lastDate != firstDate && facts.asksLatest ->
                        sb.append("마지막은 ").append(lastDate)
                            .append("이에요. 처음은 ").append(firstDate)
                            .append("이었고, 모두 ").append(formatCount(facts.total)).append("장이에요.")
                    lastDate != null && firstDate != null && lastDate != firstDate ->
                        sb.append(firstDate).append("부터 ").append(lastDate).append("까지 ")
                            .append(formatCount(facts.total)).append("장이 있어요.")
                    // Reached when the formatted dates match or only lastAt is known; if lastAt is
                    // null, no date sentence is written and the answer may hold only the place or
                    // event parts.
                    lastDate != null ->
                        sb.append(lastDate).append("에 찍은 사진이에요 (")
                            .append(formatCount(facts.total)).append("장).")
                }
                // Only the top place is mentioned here, whereas the Where case lists every entry
                // of topPlaces.
                facts.topPlaces.firstOrNull()?.let { (place, _) ->
                    sb.append(" 주로 ").append(place).append("에서 찍었어요.")
                }
            }
            QuestionType.Where -> {
                if (facts.topPlaces.isEmpty()) {
                    sb.append(formatCount(facts.total))
                        .append("장을 찾았지만 위치 정보가 있는 사진이 없어요.")
                } else {
                    sb.append("주로 ")
                        .append(facts.topPlaces.joinToString(", ") { (place, _) -> place })
                        .append("에서 찍었어요.")
                }
            }
            // faceAnalysisOn is checked before topPeople, so while face analysis is off the people
            // list is not read.
            QuestionType.Who -> {
                if (!facts.faceAnalysisOn) {
                    sb.append("얼굴 인식이 꺼져 있어서 누구와 함께였는지는 알 수 없어요. ")
                        .append(formatCount(facts.total)).append("장을 찾았어요.")
                } else if (facts.topPeople.isEmpty()) {
                    sb.append(formatCount(facts.total))
                        .append("장을 찾았는데, 함께 나온 사람을 아직 알아보지 못했어요.")
                } else {
                    sb.append(facts.topPeople.joinToString(", ") { (name, _) -> name })
                        .append("와(과) 함께 나온 사진이 가장 많아요.")
                }
            }
        }
        // At most three event titles are quoted, and Who answers leave them out.
        if (facts.eventTitles.isNotEmpty() && facts.intent != QuestionType.Who) {
            sb.append(" 관련 이벤트: ")
                .append(facts.eventTitles.take(3).joinToString(", ") { "‘$it’" })
                .append('.')
        }
        // The semantic-match note is added only to Show answers with a positive semanticCount.
        if (facts.semanticCount > 0 && facts.intent == QuestionType.Show) {
            sb.append(" 이 중 ").append(formatCount(facts.semanticCount))
                .append("장은 장면의 뜻을 보고 골랐어요.")
        }
        return sb.toString()
    }

    /**
     * Follows the Korean builder case by case, but uses formatPhotoCount for counts that need a
     * noun and uses English punctuation and quotes.
     */
    private fun enBranchLiteral(facts: AgentFacts, zone: ZoneId): String {
        val conditions = if (facts.conditions.isEmpty()) {
            "“" + facts.query.ifBlank { "everything" } + "”"
        } else {
            facts.conditions.joinToString(" · ")
        }
        if (facts.total == 0) {
            return "I couldn't find any photos matching " + conditions + "." +
                if (!facts.semanticReady) " Download the sentence model to search by what a scene means, too."
                else " Try different words, or ask again once more of your photos have been analyzed."
        }
        val sb = StringBuilder()
        when (facts.intent) {
            QuestionType.Show -> {
                sb.append("I found ").append(formatPhotoCount(facts.total)).append('.')
                if (facts.lastAt != null && facts.firstAt != null) {
                    val first = formatDate(facts.firstAt, zone)
                    val last = formatDate(facts.lastAt, zone)
                    if (first == last) {
                        sb.append(" Taken on ").append(last).append('.')
                    } else {
                        sb.append(" They run from ").append(first).append(" to ").append(last).append('.')
                    }
                }
            }
            QuestionType.Count -> {
                // A total of one gets singular wording; other totals use formatPhotoCount, e.g. 3
                // gives "There are 3 photos for …".
                if (facts.total == 1) {
                    sb.append("There is 1 photo for ").append(conditions).append('.')
                } else {
                    sb.append("There are ").append(formatPhotoCount(facts.total))
                        .append(" for ").append(conditions).append('.')
                }
                facts.topYears.firstOrNull()?.let { (year, yearCount) ->
                    if (facts.topYears.size > 1) {
                        // The year clause formats the count without a noun, e.g. a year with 40
                        // photos ends in " (40).".
                        sb.append(" You took the most in ").append(year)
                            .append(" (").append(formatCount(yearCount)).append(").")
                    }
                }
            }
            QuestionType.When -> {
                val lastDate = facts.lastAt?.let { formatDate(it, zone) }
                val firstDate = facts.firstAt?.let { formatDate(it, zone) }
                when {
                    lastDate != null && firstDate != null && lastDate != firstDate && facts.asksLatest ->
                        sb.append("The last time was ").append(lastDate)
                            .append(". The first was ").append(firstDate)
                            .append(", and there are ").append(formatPhotoCount(facts.total)).append(" in all.")
                    lastDate != null && firstDate != null && lastDate != firstDate ->
                        sb.append("There are ").append(formatPhotoCount(facts.total)).append(" from ")
                            .append(firstDate).append(" to ").append(lastDate).append('.')
                    lastDate != null ->
                        sb.append("These were taken on ").append(lastDate)
                            .append(" (").append(formatPhotoCount(facts.total)).append(").")
                }
                facts.topPlaces.firstOrNull()?.let { (place, _) ->
                    sb.append(" Mostly taken in ").append(place).append('.')
                }
            }
            QuestionType.Where -> {
                if (facts.topPlaces.isEmpty()) {
                    sb.append("I found ").append(formatPhotoCount(facts.total))
                        .append(", but none of them have location info.")
                } else {
                    sb.append("Mostly taken in ")
                        .append(facts.topPlaces.joinToString(", ") { (place, _) -> place })
                        .append('.')
                }
            }
            QuestionType.Who -> {
                if (!facts.faceAnalysisOn) {
                    sb.append("Face recognition is off, so I can't tell who you were with. I found ")
                        .append(formatPhotoCount(facts.total)).append('.')
                } else if (facts.topPeople.isEmpty()) {
                    sb.append("I found ").append(formatPhotoCount(facts.total))
                        .append(", but I haven't recognized the people in them yet.")
                } else {
                    sb.append("Most of these photos are with ")
                        .append(facts.topPeople.joinToString(", ") { (name, _) -> name })
                        .append('.')
                }
            }
        }
        if (facts.eventTitles.isNotEmpty() && facts.intent != QuestionType.Who) {
            sb.append(" Related events: ")
                .append(facts.eventTitles.take(3).joinToString(", ") { "“$it”" })
                .append('.')
        }
        if (facts.semanticCount > 0 && facts.intent == QuestionType.Show) {
            // formatCount omits the noun here, so a semanticCount of 2 reads "2 of them were
            // picked by what the scene shows."
            sb.append(" ").append(formatCount(facts.semanticCount))
                .append(" of them were picked by what the scene shows.")
        }
        return sb.toString()
    }

    /**
     * Only exactly 1 takes the singular, so 0 gives "0 photos", 1 gives "1 photo" and 1500 gives
     * "1,500 photos".
     */
    fun formatPhotoCount(count: Int): String =
        formatCount(count) + " " + (if (count == 1) "photo" else "photos")
}
