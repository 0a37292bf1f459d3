/*
 * Parses a Korean or English photo question by cutting recognised phrases out of a padded working
 * string stage by stage, so each stage sees only what earlier ones left. The order is year, month
 * or season, people, relation groups, one event kind and one place; the remaining words become
 * text chips. Dates become an inclusive millisecond range in the given zone, and each recognised
 * piece also adds a prefixed chip to the returned ParsedQuery.
 */
package app.search

import app.photo.LibraryStats
import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * Turns a question into search chips: dates (years, "last year", "N years ago", months, seasons),
 * people by name or relation, relation groups, places ("X에서", "in X"), event kinds, and the
 * words left over as free text.
 */
class PhotoQueryParser(
    private val people: List<PersonName>,
    private val groups: List<String>,
    private val stats: LibraryStats?,
    private val zone: ZoneId = ZoneId.systemDefault(),
) {
    fun parse(query: String): ParsedQuery {
        var rest = " " + query.trim() + " "
        val chips = ArrayList<QueryChip>()
        var start: Long? = null
        var end: Long? = null
        val today = LocalDate.now(zone)

        // Removes only the first match and leaves one space, so the words on either side stay
        // apart for later patterns.
        fun cut(r: Regex): MatchResult? = r.find(rest)?.also { rest = rest.replaceRange(it.range, " ") }
        fun range(from: LocalDate, to: LocalDate, label: String) {
            start = from.atStartOfDay(zone).toInstant().toEpochMilli()
            // The end is the next midnight minus 1 ms, so a range ending 2023-03-31 covers that
            // whole day.
            end = to.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
            chips += QueryChip("t:$label", HitKind.Time, label)
        }

        // Year: an explicit year, this/last year or N years ago.
        var year: Int? = null
        // Only the first pattern that matches is used, so in 2025 "3 years ago" gives 2022 and any
        // literal year also present stays as free text.
        cut(Regex("(\\d+)\\s*년\\s*전|(\\d+)\\s+years?\\s+ago", RegexOption.IGNORE_CASE))?.let { m ->
            year = today.year - (m.groupValues[1].ifEmpty { m.groupValues[2] }).toInt()
        } ?: cut(Regex("작년|지난\\s*해|last\\s+year", RegexOption.IGNORE_CASE))?.let { year = today.year - 1 }
            ?: cut(Regex("올해|this\\s+year", RegexOption.IGNORE_CASE))?.let { year = today.year }
            ?: cut(Regex("(?<!\\d)((?:19|20)\\d\\d)\\s*년?(?!\\d)"))?.let { year = it.groupValues[1].toInt() }

        // Month or season within the year (the current year when none is given).
        val month = cut(Regex("(?<!\\d)(1[0-2]|[1-9])\\s*월"))?.groupValues?.get(1)?.toInt()
            ?: cut(Regex("\\b($MONTH_WORDS)\\b", RegexOption.IGNORE_CASE))
                ?.let { MONTHS.indexOf(it.groupValues[1].lowercase(Locale.ROOT).take(3)) + 1 }
        // Seasons are looked for only when no month was found; the first word in SEASONS order
        // that matches wins.
        val season = if (month != null) null else SEASONS.entries.firstNotNullOfOrNull { (word, months) ->
            cut(Regex(if (word[0] < '\u0080') "\\b$word\\b" else word, RegexOption.IGNORE_CASE))?.let { word to months }
        }
        val y = year
        when {
            month != null -> {
                val first = LocalDate.of(y ?: today.year, month, 1)
                range(first, first.plusMonths(1).minusDays(1), if (y != null) "$y-$month" else "$month")
            }
            season != null -> {
                val (from, to) = season.second
                val sy = y ?: today.year
                // Winter runs from December into the next year's February.
                val first = LocalDate.of(sy, from, 1)
                // Only winter has to before from: "2023 winter" runs from 2023-12-01 to the last
                // day of February 2024, 28 or 29.
                val last = LocalDate.of(if (to < from) sy + 1 else sy, to, 1).plusMonths(1).minusDays(1)
                range(first, last, if (y != null) "$y ${season.first}" else season.first)
            }
            y != null -> range(LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31), "$y")
        }

        // People by name or relation; "me"/"나" is the person marked as me.
        val personIds = ArrayList<Number>()
        for (p in people) {
            // Aliases apply only to the person marked as me and must stand as whole words, while a
            // name need only begin at a word edge.
            val aliases = if (p.isMe) listOf("me", "나", "내") else emptyList()
            val names = listOfNotNull(p.name, p.relation).filter { it.isNotBlank() } + aliases
            val hit = names.firstOrNull { name ->
                if (name in aliases) aliasRegex(name).containsMatchIn(rest) else wordIn(rest, name)
            } ?: continue
            // The particle after the name goes with it, so a name followed by 's or 랑 leaves no
            // fragment for the free text.
            cut(if (hit in aliases) aliasRegex(hit) else Regex(Regex.escape(hit) + "(?:의|와|과|랑|이랑|하고|'s)?", RegexOption.IGNORE_CASE))
            personIds += p.id
            chips += QueryChip("p:${p.id}", HitKind.Person, p.name ?: hit)
        }

        // Relation groups: every person with that relation.
        val personGroups = ArrayList<List<Number>>()
        for (g in groups) {
            if (!wordIn(rest, g)) continue
            val members = people.filter { it.relation.equals(g, ignoreCase = true) }.map { it.id as Number }
            // A relation no person has adds nothing and leaves its word in the text.
            if (members.isEmpty()) continue
            cut(Regex(Regex.escape(g), RegexOption.IGNORE_CASE))
            personGroups += members
            chips += QueryChip("g:$g", HitKind.Group, g)
        }

        // Event kinds.
        var eventKind: String? = null
        // Only the first matching kind in map order is used; other event words stay as free text.
        for ((kind, words) in EVENT_WORDS) {
            val m = cut(Regex(words, RegexOption.IGNORE_CASE)) ?: continue
            eventKind = kind
            chips += QueryChip("e:$kind", HitKind.Event, m.value.trim())
            break
        }

        // Places: "서울에서", "in Paris".
        val places = ArrayList<String>()
        (cut(Regex("(\\S+)에서")) ?: cut(Regex("\\b(?:in|at)\\s+(\\p{Lu}[\\p{L}-]*(?:\\s+\\p{Lu}[\\p{L}-]*)*)")))?.let { m ->
            val place = m.groupValues[1].trim()
            places += place
            chips += QueryChip("l:$place", HitKind.Place, place)
        }

        // The padding spaces yield empty pieces here, which the filter drops.
        val free = rest.split(Regex("[\\s,.?!]+")).filter { it.isNotBlank() }
        for (w in free) chips += QueryChip("x:$w", HitKind.Text, w)
        return ParsedQuery(chips, start, end, personIds, personGroups, places, emptyList(), eventKind, free)
    }

    /**
     * Only the left edge is checked, so a word also matches the start of a longer word.
     */
    private fun wordIn(text: String, word: String): Boolean =
        Regex("(?<![\\p{L}\\d])" + Regex.escape(word), RegexOption.IGNORE_CASE).containsMatchIn(text)

    private fun aliasRegex(word: String): Regex =
        Regex("(?<![\\p{L}\\d])" + Regex.escape(word) + "(?:의|와|과|랑|이랑|하고|'s)?(?![\\p{L}\\d])", RegexOption.IGNORE_CASE)

    private companion object {
        val MONTHS = listOf("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec")
        // Each name becomes its first three letters plus nested optional letters, so march yields
        // mar(?:c(?:h)?)? and sep, sept and september all match.
        val MONTH_WORDS = Month.values().joinToString("|") { m ->
            m.getDisplayName(TextStyle.FULL, Locale.ENGLISH).lowercase(Locale.ROOT)
                .let { it.take(3) + it.drop(3).foldRight("") { c, acc -> "(?:$c$acc)?" } }
        }
        val SEASONS = linkedMapOf(
            "spring" to (3 to 5), "summer" to (6 to 8), "autumn" to (9 to 11), "fall" to (9 to 11), "winter" to (12 to 2),
            "봄" to (3 to 5), "여름" to (6 to 8), "가을" to (9 to 11), "겨울" to (12 to 2),
        )
        val EVENT_WORDS = linkedMapOf(
            "Trip" to "여행|\\btrips?\\b|\\btravel\\w*",
            "Birthday" to "생일|\\bbirthdays?\\b",
            "Gathering" to "모임|\\bgatherings?\\b",
            "Outing" to "나들이|\\boutings?\\b",
        )
    }
}
