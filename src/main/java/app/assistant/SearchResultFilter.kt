/*
 * Parses the trimmed query with a snapshot of people, group names and library stats into a
 * ParsedQuery. Blank input gives null, and an empty removedIds returns the parse unchanged.
 * Otherwise the query is rebuilt so each field keeps only the parts whose chip id was not dropped,
 * matched by a per-field prefix (p:, g:, l:, e:, x:). The time bounds survive only while at least
 * one Time chip remains.
 */
package app.assistant

import app.search.ParsedQuery
import app.search.PersonName
import app.search.PhotoQueryParser
import app.search.HitKind
import app.photo.PersonProfile

/**
 * Search 탭 결과의 "filtered view" 계산. [ParsedQuery]: 파싱된 쿼리(칩+자유텍스트).
 *
 *  - removedIds: Search 탭의 칩 행에서 사용자가 개별적으로 "dropped" ID. ID 수준에서 적용해
 *    단일 칩을 벗겨도 나머지 쿼리는 그대로 살아남는다.
 */
class SearchResultFilter(private val store: AppServices) {
    suspend fun filter(query: String, people: List<PersonProfile>, groups: List<String>, removedIds: Set<String>): ParsedQuery? {
        val q = query.trim(); if (q.isBlank()) return null
        val peopleSnapshot = people.map { PersonName(it.id, it.name, it.relation, it.isMe) }
        val stats = store.libraryStats.value
        val parsed = PhotoQueryParser(peopleSnapshot, groups, stats).parse(q)
        val chips = parsed.chips
        if (removedIds.isEmpty()) return parsed
        val keptChips = chips.filter { it.id !in removedIds }
        // Time chips are not matched by id here: keeping any Time chip keeps both bounds, and
        // dropping every one clears both.
        val startFiltered = if (keptChips.any { it.kind == HitKind.Time }) parsed.startMillis else null
        val endFiltered = if (keptChips.any { it.kind == HitKind.Time }) parsed.endMillis else null
        val ids = parsed.personIds.filter { "p:$it" !in removedIds }
        // Group chips pair with personGroups by position among the g: chips. For example, with
        // chips g:a and g:b and g:a removed, only personGroups[1] is kept. A chip without a
        // matching entry is dropped.
        val groupsFiltered = keptChips.filter { it.id.startsWith("g:") }.map { chip ->
            val idx = chips.filter { it.id.startsWith("g:") }.indexOf(chip)
            parsed.personGroups.getOrNull(idx) ?: return@map null
        }.filterNotNull()
        val places = parsed.places.filter { "l:$it" !in removedIds }
        // Concept chips pair with conceptGroups by position in the same way.
        val conceptGroups = keptChips.filter { it.kind == HitKind.Concept }.map { chip ->
            val idx = chips.filter { it.kind == HitKind.Concept }.indexOf(chip)
            parsed.conceptGroups.getOrNull(idx) ?: return@map null
        }.filterNotNull()
        // The event kind is cleared once its e: chip has been removed.
        val kind = parsed.eventKind?.takeIf { "e:$it" !in removedIds }
        val free = parsed.freeText.filter { "x:$it" !in removedIds }
        return ParsedQuery(keptChips, startFiltered, endFiltered, ids, groupsFiltered, places, conceptGroups, kind, free)
    }
}
