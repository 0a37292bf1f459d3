/*
 * Maps one input to one output by a kind number fixed at construction, so a single class serves as
 * many different function values. Kinds 1 to 10 take an open SQLite connection, run one aggregate
 * query over the photo, face, person, event and concept tables, and collect every result row into
 * a list, with use closing the statement. The other kinds cast the input and return a small
 * derived value: a cue's text, a regex-quoted string, a key built from regex groups, or Unit after
 * notifying observers. Each branch casts its input first, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.geo

import androidx.sqlite.SQLiteConnection
import app.memory.graph.CityRow
import app.memory.graph.ConceptRow
import app.memory.graph.EventConceptRow
import app.memory.graph.EventPersonRow
import app.memory.graph.EventRow
import app.memory.graph.KeyUri
import app.memory.graph.PersonCityRow
import app.memory.graph.PersonPair
import app.memory.graph.PersonRow
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToLong

/**
 * [kind] 번호로 고른 단일 인자 변환을 수행한다: 0 은 단서 본문, 1–10 은 집계 쿼리의 행 목록, 나머지는 작은 변환들.
 */
class RowMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * A kind with no branch of its own falls to else, which accepts only an r1.f_2 input.
     */
    override fun invoke(rowVar: Any?): Any? = when (kind) {
        0 -> (rowVar as Cue).text
        // COUNT(*) counts face rows, so a person seen twice in one photo adds 2 to that event's
        // count, and hidden persons are dropped before grouping.
        3 -> (rowVar as SQLiteConnection).prepare(
            "SELECT pe.eventKey, f.personId, COUNT(*) AS n FROM photo_event pe JOIN face f ON f.mediaId = pe.mediaId\n           JOIN person p ON p.id = f.personId WHERE p.hidden = 0 GROUP BY pe.eventKey, f.personId",
        ).use { st -> buildList { while (st.step()) add(EventPersonRow(st.getText(0), st.getLong(1), st.getLong(2).toInt())) } }

        // The count (column 2) is passed before the concept id (column 1), matching the
        // EventConceptRow argument order.
        6 -> (rowVar as SQLiteConnection).prepare(
            "SELECT pe.eventKey, pc.conceptId, COUNT(*) AS n FROM photo_event pe JOIN photo_concept pc ON pc.mediaId = pe.mediaId\n           GROUP BY pe.eventKey, pc.conceptId",
        ).use { st -> buildList { while (st.step()) add(EventConceptRow(st.getText(0), st.getLong(2).toInt(), st.getText(1))) } }

        // The co-occurrence count here is faces per city, not distinct photos.
        9 -> (rowVar as SQLiteConnection).prepare(
            "SELECT f.personId, ph.placeCity AS city, COUNT(*) AS n FROM face f JOIN photo ph ON ph.mediaId = f.mediaId\n           WHERE ph.placeCity IS NOT NULL AND f.personId IS NOT NULL GROUP BY f.personId, ph.placeCity",
        ).use { st -> buildList { while (st.step()) add(PersonCityRow(st.getLong(0), st.getText(1), st.getLong(2).toInt())) } }

        // firstAt is null when every takenAt in the city is null, because takeIf yields null for a
        // null column.
        2 -> (rowVar as SQLiteConnection).prepare(
            "SELECT placeCity AS city, COUNT(*) AS photos, MIN(takenAt) AS firstAt FROM photo WHERE placeCity IS NOT NULL GROUP BY placeCity",
        ).use { st -> buildList { while (st.step()) add(CityRow(st.getText(0), st.getLong(1).toInt(), st.takeIf { !it.isNull(2) }?.getLong(2))) } }

        // The x.personId < y.personId join emits each unordered pair once and never pairs a person
        // with itself; a photo with persons 1, 2 and 3 adds one to (1,2), (1,3) and (2,3).
        10 -> (rowVar as SQLiteConnection).prepare(
            "SELECT x.personId AS a, y.personId AS b, COUNT(DISTINCT x.mediaId) AS w\n           FROM face x JOIN face y ON x.mediaId = y.mediaId AND x.personId < y.personId\n           WHERE x.personId IS NOT NULL AND y.personId IS NOT NULL GROUP BY x.personId, y.personId",
        ).use { st -> buildList { while (st.step()) add(PersonPair(st.getLong(0), st.getLong(1), st.getLong(2).toInt())) } }

        // Bind indexes start at 1, so the single LIMIT placeholder gets 18, keeping the 18
        // concepts with the most photos.
        8 -> (rowVar as SQLiteConnection).prepare(
            "SELECT conceptId, label, COUNT(*) AS photos FROM photo_concept GROUP BY conceptId ORDER BY photos DESC LIMIT ?",
        ).use { st -> st.bindLong(1, 18); buildList { while (st.step()) add(ConceptRow(st.getText(0), st.getLong(2).toInt(), st.getText(1))) } }

        // In SQLite a bare column next to MAX() comes from the row holding the maximum, so uri is
        // the latest non-screenshot photo of each city, excluding any photo tagged document or
        // screen_text.
        5 -> (rowVar as SQLiteConnection).prepare(
            "SELECT placeCity AS k, uri, MAX(takenAt) FROM photo p WHERE placeCity IS NOT NULL AND p.isScreenshot = 0 AND p.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text')) GROUP BY placeCity",
        ).use { st -> buildList { while (st.step()) add(KeyUri(st.getText(0), if (st.isNull(1)) null else st.getText(1))) } }

        // Same bare-column rule: uri is the photo with the highest score for each concept.
        1 -> (rowVar as SQLiteConnection).prepare(
            "SELECT pc.conceptId AS k, p.uri AS uri, MAX(pc.score) FROM photo_concept pc JOIN photo p ON p.mediaId = pc.mediaId WHERE p.isScreenshot = 0 AND p.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text')) GROUP BY pc.conceptId",
        ).use { st -> buildList { while (st.step()) add(KeyUri(st.getText(0), if (st.isNull(1)) null else st.getText(1))) } }

        // A user title overrides the stored title whenever it is non-null.
        4 -> (rowVar as SQLiteConnection).prepare(
            "SELECT key, kind, COALESCE(userTitle, title) AS title, startAt, photoCount, placeLabel FROM event",
        ).use { st -> buildList { while (st.step()) add(EventRow(st.getText(0), st.getText(1), st.getText(2), st.getLong(3), st.getLong(4).toInt(), if (st.isNull(5)) null else st.getText(5))) } }

        // isMe is stored as an integer, and any nonzero value maps to true; the inner join omits
        // persons without faces.
        7 -> (rowVar as SQLiteConnection).prepare(
            "SELECT p.id, p.name, p.isMe, p.coverFaceId, COUNT(DISTINCT f.mediaId) AS photos, MIN(ph.takenAt) AS firstAt\n           FROM person p JOIN face f ON f.personId = p.id JOIN photo ph ON ph.mediaId = f.mediaId\n           WHERE p.hidden = 0 GROUP BY p.id",
        ).use { st -> buildList { while (st.step()) add(PersonRow(st.getLong(0), if (st.isNull(1)) null else st.getText(1), st.getLong(2).toInt() != 0, if (st.isNull(3)) null else st.getLong(3), st.getLong(4).toInt(), if (st.isNull(5)) null else st.getLong(5))) } }

        11 -> j1.v_2.a((rowVar as m4.g_2).a)

        // The cast only checks the type; the result is always true.
        12 -> { rowVar as m4.g_2; true }
        13 -> rowVar as Int
        14 -> (rowVar as List<*>).size
        // Quoting makes the text match literally, so characters like "." or "(" are not treated as
        // regex syntax.
        15 -> Pattern.quote(rowVar as String)
        16 -> {
            // A first group of "3" gives "3_years_ago".
            val match = rowVar as MatchResult
            "${match.groupValues[1]}_years_ago"
        }
        17 -> {
            val match = rowVar as MatchResult
            // Locale.ROOT keeps lowercasing independent of the device locale; groups "Summer" and
            // "Beach" give "summer_beach".
            val season = match.groupValues[1]
            "${season.lowercase(Locale.ROOT)}_${match.groupValues[2].lowercase(Locale.ROOT)}"
        }
        // The cast enforces the input type; the output is always the same "?".
        18 -> { rowVar as Long; "?" }
        19 -> { rowVar as String; "?" }
        20 -> s0.d_2(rowVar as Map<*, *>)
        21 -> rowVar
        22 -> {
            // 등록된 관찰자 모두에게 값을 알린다
            synchronized(t0.n_2.c) {
                val observers = t0.n_2.i as List<*>
                // Observers run while the lock is held, so another thread synchronizing on the
                // same lock cannot run concurrently with this loop.
                for (index in 0 until observers.size) {
                    @Suppress("UNCHECKED_CAST")
                    (observers[index] as (Any?) -> Any?).invoke(rowVar)
                }
            }
            Unit
        }
        23 -> { rowVar as t0.k; Unit }
        24 -> { rowVar as u.k; Unit }
        25 -> {
            // 전체 길이를 다시 관찰하고, 바뀌었으면 진행 중인 애니메이션을 맞춘다
            val state = rowVar as u.g0_2
            val before = state.f
            state.h?.d(state, u.d_2.j, state.g)
            val after = state.f
            // Nothing happens when f is unchanged; without an animation, y() runs only when the
            // new value is nonzero.
            if (before != after) {
                val animation = state.o
                if (animation != null) {
                    if (animation.a > after) {
                        state.v()
                    } else {
                        animation.g = after
                        if (animation.b == null) {
                            // h is recomputed only when b is null: e.a(0) = 0.25 and f = 1000 give
                            // (1 − 0.25) × 1000 = 750.
                            animation.h = ((1.0 - animation.e.a(0)) * state.f).roundToLong()
                        }
                    }
                } else if (after != 0L) {
                    state.y()
                }
            }
            Unit
        }
        26 -> u.n_2(rowVar as Float)
        // The Int is widened to Float so kinds 26 and 27 build the same value.
        27 -> u.n_2((rowVar as Int).toFloat())
        // toInt truncates toward zero, so 2.9 becomes 2.
        28 -> (rowVar as u.n_2).a.toInt()
        else -> u.n_2((rowVar as r1.f_2).c)
    }
}
