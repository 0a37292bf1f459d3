/*
 * Checks that PhotoQueryParser turns a free-form question into typed chips, a time range and
 * leftover words, and that the SQL builders turn that parse into bound placeholders. The parse
 * feeds buildWhereClause and buildSearchClause, so the chip order, the bounds and the argument
 * order are checked together. A separate case runs selectTopScores on a hand-built score array to
 * pin down how the cut-off threshold admits results.
 */
package app.search

import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchQueryTest {
    /**
     * Person 7 has a name and person 1 has none; only person 7's id turns up in the bound
     * arguments below.
     */
    private val people = listOf(PersonName(7, "지민", "family", false), PersonName(1, null, null, true))

    @Test
    fun questionBecomesChipsAndBoundWhereClause() {
        // The zone is UTC, so a year word becomes midnight UTC on the first day of that year.
        val parsed = PhotoQueryParser(people, listOf("family"), null, ZoneOffset.UTC).parse("2023년 지민 여행 바다")

        // The four words map, in order, to the year, person 7 by name, the Trip event kind and one
        // leftover word.
        assertEquals(listOf(HitKind.Time, HitKind.Person, HitKind.Event, HitKind.Text), parsed.chips.map { it.kind })
        assertEquals(LocalDate.of(2023, 1, 1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(), parsed.startMillis)
        assertEquals(listOf("바다"), parsed.freeText)

        // Free text has no part in this clause: only the time range, the person and the event kind
        // become bound values.
        val (where, args) = buildWhereClause(parsed, false)
        assertEquals(
            "takenAt BETWEEN ? AND ? AND mediaId IN (SELECT f.mediaId FROM face f JOIN person ps ON ps.id = f.personId WHERE f.personId = ? AND ps.hidden = 0)" +
                " AND mediaId IN (SELECT pe.mediaId FROM photo_event pe JOIN event e ON e.key = pe.eventKey WHERE e.kind = ?)",
            where,
        )
        // The arguments follow the placeholder order: the two BETWEEN bounds, then the person id,
        // then the event kind.
        assertEquals(listOf(parsed.startMillis, parsed.endMillis, 7L, "Trip"), args)
        // Free text adds one leg with seven bound values per word.
        assertEquals(args.size + 7, buildSearchClause(parsed).second.size)
    }

    @Test
    fun wordsThatOnlyBeginWithAMonthSeasonOrMeStayText() {
        // "mar"ket is no month, water"fall" no season, and 나들이 (an outing) does not name "나" (me).
        val parser = PhotoQueryParser(people, emptyList(), null, ZoneOffset.UTC)
        // The first word becomes an event chip on its own, while "market" matches no month and
        // stays text.
        assertEquals(listOf(HitKind.Event, HitKind.Text), parser.parse("나들이 market").chips.map { it.kind })
        assertEquals(null, parser.parse("waterfall").startMillis)
    }

    @Test
    fun topScoresUseTheAdaptiveThreshold() {
        // 39 valid scores, best 0.30, mean about 0.196 -> threshold max(0.05, 0.251, 0.26) = 0.26.
        val sims = FloatArray(40) { 0.19f }
        // Index 3 is NaN and is left out of the count. Of the rest, 0.30 and 0.27 reach the
        // threshold and 0.25 falls just under it.
        sims[0] = 0.30f; sims[1] = 0.27f; sims[2] = 0.25f; sims[3] = Float.NaN
        val ids = LongArray(40) { it.toLong() }
        val top = selectTopScores(ids, sims, 40, 10)
        // Only ids 0 and 1 come back, well under the limit of 10, so the threshold decides the
        // result and the limit does not.
        assertEquals(listOf(0L, 1L), top.map { it.first })
    }
}
