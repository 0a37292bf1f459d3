/*
 * Answers a chat question about the photo library by combining structured conditions with a
 * free-text meaning search, then summarising what matched. `search` classifies the question,
 * parses it with `answerer`, and filters the `photo` table by the understood conditions. It then
 * runs `semantic` over the leftover words, restricted to that filtered set when there is one, and
 * picks a single final WHERE clause. Every aggregate query reuses that clause and its arguments.
 * The results become `AgentFacts` and an `AgentReply`, and each decision is logged in `steps` as a
 * localized line.
 */
package ai.agent

import android.app.Application
import app.photos.ImageEncoder
import app.photos.PhotoSessionHelper
import app.search.HitKind
import app.search.ParsedQuery
import app.search.SearchEngine
import app.search.buildSearchClause
import app.search.buildWhereClause
import com.telvoto.app.data.db.MemoryDatabase
import locale.Labels
import androidx.sqlite.db.SimpleSQLiteQuery
import app.photo.EventCard
import app.photo.LabelCount
import com.telvoto.app.data.db.FactDao

/**
 * チャットでの写真検索。質問の種類を判定し、クエリを理解した条件で絞り込み、自由文で意味検索をかけ、
 * ヒット数・日付・頻出場所・人物・出来事を集計して [GraphNode.render] で答えを組み立てる。
 * 経路は `steps` に残す。
 */
class PhotoSearch(
    private val db: MemoryDatabase,
    private val semantic: SearchEngine,
    private val answerer: suspend (String) -> ParsedQuery?,
    /** 人物の集計を行うかどうか。 */
    private val hasFaces: () -> Boolean,
) {

    /** The chat's search over the container's database and meaning search; questions parsed with the people's names. */
    constructor(application: Application, container: app.data.AppContainer) : this(
        container.database,
        container.landmarkStore,
        { q ->
            val people = container.database.personDao().getProfiles()
            // The parser is built on every call from the current person profiles, passing each
            // person's id, name, relation and isMe flag, plus the distinct non-null relations.
            app.search.PhotoQueryParser(
                people.map { app.search.PersonName(it.id, it.name, it.relation, it.isMe) },
                people.mapNotNull { it.relation }.distinct(),
                null,
            ).parse(q)
        },
        { container.settings.faceRecognition.value },
    )

    /**
     * A getter, so the DAO is fetched from the database on each access rather than stored.
     */
    private val dao get() = db.getPhotoDao()

    suspend fun search(query: String): AgentReply {
        val steps = mutableListOf<String>()

        // 質問の種類。
        val type = questionType(query)

        // クエリの正規化と理解。
        val qq = QueryNormalizer.normalizeQuery(query)
        // A null parse leaves `understood` and `freeWords` empty, so the whole normalized query is
        // then treated as free text.
        val parsed = answerer(qq)
        // テキスト以外の理解済み条件と、自由文の語。
        val understood = parsed?.chips?.filter { it.kind != HitKind.Text }.orEmpty()
        val freeWords = parsed?.freeText.orEmpty()
        steps += Labels.pick(
            "질문 종류: ",
            "Question type: "
        ) + typeLabel(type)
        if (understood.isNotEmpty()) steps += Labels.pick("조건 해석: ", "Understood as: ") +
            understood.joinToString(" · ") { it.label }

        // 1. 理解された条件で絞り込む。
        var query1 = ""
        var args1 = emptyList<Any?>()
        var scene1: Set<Long>? = null
        // Runs only when at least one non-text condition was understood; `scene1` stays null
        // otherwise, which later means "no condition subset".
        if (parsed != null && understood.isNotEmpty()) {
            val (w2, a2) = buildWhereClause(
                ParsedQuery(
                    chips = parsed.chips, startMillis = parsed.startMillis, endMillis = parsed.endMillis,
                    personIds = parsed.personIds, personGroups = parsed.personGroups,
                    places = parsed.places, conceptGroups = parsed.conceptGroups, eventKind = parsed.eventKind,
                    emptyList(),
                ), false,
            )
            query1 = w2; args1 = a2
            // These ids bound the meaning search below and are also the fallback set if that
            // search finds nothing.
            val ids = dao.loadMediaById(buildQuery("SELECT mediaId FROM photo WHERE $w2", a2))
            scene1 = ids.toHashSet()
            steps += Labels.pick(
                "온톨로지 검색: %,d장",
                "Ontology search: %,d photos"
            ).format(scene1.size)
        }

        // 2. 自由文で意味検索する。
        var semOrder = emptyList<Long>()
        // For example, if "beach in Busan 2021" yields place and year conditions plus the free
        // word "beach", the sentence is "beach". If nothing was understood, it is the full
        // normalized query. If everything was understood, it is blank and no meaning search runs.
        var sentence = when {
            freeWords.isNotEmpty() -> freeWords.joinToString(" ")
            understood.isEmpty() -> qq   // 何も理解されなかった: 全クエリがフリーテキスト
            else -> ""
        }
        if (sentence.isNotBlank() && semantic.isAvailable()) {
            // Show questions only need a page of photos, while counts and aggregates need a much
            // larger ranked set so the totals reflect it.
            val cap = if (type == QuestionType.Show) 60 else 2000
            val ranked = semantic.search(sentence, subset = scene1, cap)
            semOrder = ranked.map { it.first.toLong() }
            steps += Labels.pick(
                "장면 뜻 검색 ‘$sentence’: ",
                "Scene-meaning search “$sentence”: "
            ) + Labels.pick("%,d장", "%,d photos").format(semOrder.size)
            // 意味検索がゼロ件でも条件に合う写真があれば、自由文を外して条件だけで検索する。
            if (semOrder.isEmpty() && scene1 != null && scene1.isNotEmpty()) {
                steps += Labels.pick(
                    "남은 말 ‘${freeWords.joinToString(" ")}’은 빼고 조건으로만 찾았어요",
                    "Left out “${freeWords.joinToString(" ")}” and searched by the conditions only"
                )
                // Clearing the sentence makes `usedSemantic` false below, so the final filter
                // falls back to the condition-only clause in `query1`.
                sentence = ""
            }
        } else if (sentence.isNotBlank() && scene1 == null) {
            // 意味検索が使えず条件もないときは、文字どおりの検索条件を使う。
            parsed?.let { pq ->
                val (w2, a2) = buildSearchClause(pq)
                // Reached only without a meaning model and without understood conditions. An empty
                // clause from `buildSearchClause` leaves `query1` empty, so the final filter
                // becomes "1" (all photos).
                if (w2.isNotEmpty()) { query1 = w2; args1 = a2 }
            }
            steps += Labels.pick(
                "문장 이해 모델이 없어 글자 그대로 찾았어요",
                "No sentence model yet, so I searched for the exact words"
            )
        }

        // 3. 最終の WHERE と集計。
        val orderedIds = semOrder
        val usedSemantic = sentence.isNotBlank() && semantic.isAvailable()
        val finalWhere: String
        val finalArgs: List<Any?>
        if (usedSemantic) {
            val ids = orderedIds
            // The ids are Longs inlined as literals, so no arguments are bound. "0" is a false
            // WHERE, which makes an empty ranking yield a total of 0.
            finalWhere = if (ids.isEmpty()) "0" else "mediaId IN (${ids.joinToString(",")})"
            finalArgs = emptyList()
        } else if (query1.isNotEmpty()) {
            finalWhere = query1; finalArgs = args1
        } else {
            finalWhere = "1"; finalArgs = emptyList()
        }

        // Every later query appends `finalWhere` once, so `finalArgs` lines up with its
        // placeholders in each of them.
        val total = dao.loadCount(buildQuery("SELECT COUNT(*) FROM photo WHERE $finalWhere", finalArgs))
        val range = if (total <= 0) null else dao.loadTimeRange(
            buildQuery(
                "SELECT MIN(takenAt) AS minAt, MAX(takenAt) AS maxAt FROM photo WHERE $finalWhere",
                finalArgs,
            ),
        )
        // 多い場所の上位 3 件。
        val places = if (total <= 0) emptyList() else dao.loadMediaByPath(
            buildQuery(
                "SELECT COALESCE(placeCity, estCity) AS label, COUNT(*) AS n FROM photo WHERE $finalWhere AND COALESCE(placeCity, estCity) IS NOT NULL GROUP BY label ORDER BY n DESC LIMIT 3",
                finalArgs,
            ),
        )
        // 件数の質問では年ごとの上位 3 件。
        val years = if (total <= 0 || type != QuestionType.Count) emptyList() else dao.loadMediaByPath(
            buildQuery(
                "SELECT strftime('%Y', takenAt / 1000, 'unixepoch', 'localtime') AS label, COUNT(*) AS n FROM photo WHERE $finalWhere GROUP BY label ORDER BY n DESC LIMIT 3",
                finalArgs,
            ),
        )
        // 一緒に写っている人物の上位 3 件（自分と非表示の人物を除く）。
        val people = if (total <= 0 || !hasFaces()) emptyList() else dao.loadMediaByPath(
            buildQuery(
                """SELECT COALESCE(ps.name, '${Labels.pick("인물", "Person")} ' || ps.id) AS label, COUNT(DISTINCT f.mediaId) AS n FROM face f JOIN person ps ON ps.id = f.personId
               WHERE ps.hidden = 0 AND ps.isMe = 0 AND f.mediaId IN (SELECT mediaId FROM photo WHERE $finalWhere) GROUP BY ps.id ORDER BY n DESC LIMIT 3""",
                finalArgs,
            ),
        )
        // 関連する出来事の上位 4 件。
        val eventKeys = if (total <= 0) emptyList() else dao.loadMediaByPath(
            buildQuery(
                "SELECT pe.eventKey AS label, COUNT(*) AS n FROM photo_event pe WHERE pe.mediaId IN (SELECT mediaId FROM photo WHERE $finalWhere) GROUP BY pe.eventKey ORDER BY n DESC LIMIT 4",
                finalArgs,
            ),
        ).mapNotNull { it.label }
        // The event keys are bound through one "?" per key. Each cover is the event's cover photo
        // if it is processed (stage ≥ 2), not a screenshot and not a document or screen-text
        // photo. Otherwise it is the event's sharpest such photo, preferring processed ones.
        val events = if (eventKeys.isEmpty()) emptyList() else db.getFactDao().loadEventCards(
            """
        SELECT e.key, e.kind, e.title, COALESCE(e.userTitle, e.aiTitle) AS userTitle, e.aiSummary, e.aiType, e.reason, e.startAt, e.endAt, e.placeLabel, e.photoCount, e.personCount,
               COALESCE(
        (SELECT p1.uri FROM photo p1 WHERE p1.mediaId = e.coverMediaId AND p1.stage >= 2 AND p1.isScreenshot = 0
           AND p1.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))),
        (SELECT p2.uri FROM photo_event pe2 JOIN photo p2 ON p2.mediaId = pe2.mediaId
           WHERE pe2.eventKey = e.key AND p2.isScreenshot = 0
             AND p2.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))
           ORDER BY (p2.stage >= 2) DESC, COALESCE(p2.sharpness, 0) DESC LIMIT 1)) AS coverUri
        FROM event e WHERE e.key IN (${List(eventKeys.size) { "?" }.joinToString(",")}) ORDER BY e.startAt DESC
        """,
            eventKeys,
        )
        // 結果の写真（最大 60 件、グループの代表以外は除く）。
        var result = if (total == 0) emptyList() else dao.loadPhotoRows(
            buildQuery(
                "SELECT * FROM photo p WHERE $finalWhere AND mediaId NOT IN (SELECT mediaId FROM photo_group WHERE isBest = 0)" +
                    // 意味検索でないときはスクリーンショットと書類・画面テキストを除く。
                                    (
                                        if (usedSemantic) "" else " AND p.isScreenshot = 0 AND p.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))"
                                    ) +
                    " ORDER BY takenAt DESC LIMIT 60",
                finalArgs,
            ),
        )
        // Rows were fetched newest first, capped at 60. This reorders them by meaning rank; ids
        // missing from the ranking sort last, and the stable sort keeps their date order.
        if (usedSemantic) {
            val orderById = orderedIds.withIndex().associate { it.value to it.index }
            // 意味検索の順位で並べ直す。
            result = result.sortedWith(compareBy { orderById[it.mediaId] ?: Int.MAX_VALUE })
        }

        val q = qq
        val understoodLabels = understood.map { it.label }
        // Hints come from the free sentence only when conditions were also understood; otherwise
        // they are built from null.
        val hints = ImageEncoder.buildHints(if (sentence.isBlank() || understood.isEmpty()) null else sentence)
        val matchedUnderstood = hints + understoodLabels

        // City labels are cleaned here; for example, "부산광역시 " becomes "부산".
        val topPlace = places.mapNotNull { it.label?.let { l -> cleanPlace(l) to it.count } }
        val byYear = years.mapNotNull { it.label?.let { l -> l to it.count } }
        val topPeople = people.mapNotNull { it.label?.let { l -> l to it.count } }
        val eventTitles = events.map { it.userTitle ?: it.title }
        // Uses the raw query, not the normalized one, to detect a request for the most recent
        // photos.
        val wantsLatest = QueryNormalizer.matchesLatest(query)
        val facts = AgentFacts(
            intent = type,
            query = q,
            conditions = matchedUnderstood,
            total = total,
            semanticCount = if (usedSemantic) orderedIds.size else 0,
            firstAt = range?.minAt,
            lastAt = range?.maxAt,
            topPlaces = topPlace,
            topYears = byYear,
            topPeople = topPeople,
            eventTitles = eventTitles,
            asksLatest = wantsLatest,
            faceAnalysisOn = hasFaces(),
            semanticReady = semantic.isAvailable(),
        )
        // The reply text is produced solely from `facts`; the photos, events and step log are
        // passed through alongside it.
        return AgentReply(
            text = SearchSummary.describeResult(facts),
            photos = result,
            total = total,
            events = events,
            steps = steps,
            facts = facts,
        )
    }

    /** SQL と引数から生クエリを作る。 */
    private fun buildQuery(sql: String, args: List<Any?>) = SimpleSQLiteQuery(sql, args.toTypedArray())

    /**
     * Patterns are tried in order, so "how many photos where" is classified as Count, not Where. A
     * question with no match is Show.
     */
    private fun questionType(q: String): QuestionType {
        val cf = QueryNormalizer.caseFlags
        return when {
            "몇\\s*(장|번|개|곳|명|회)|얼마나\\s*(많이|찍)|개수|총\\s*몇|\\bhow\\s+(many|much)\\b|\\bnumber\\s+of\\b|\\bcount\\b".toRegex(cf).containsMatchIn(q) -> QuestionType.Count
            "언제|\\bwhen\\b|\\bwhat\\s+(date|day|year)\\b".toRegex(cf).containsMatchIn(q) -> QuestionType.When
            "어디|\\bwhere\\b".toRegex(cf).containsMatchIn(q) -> QuestionType.Where
            "누구|누가|\\bwho\\b|\\bwhom\\b".toRegex(cf).containsMatchIn(q) -> QuestionType.Who
            else -> QuestionType.Show
        }
    }

    /**
     * These labels only feed the step log line.
     */
    private fun typeLabel(t: QuestionType) = when (t) {
        QuestionType.Show -> Labels.pick("사진 찾기", "find photos")
        QuestionType.Count -> Labels.pick("개수", "count")
        QuestionType.When -> Labels.pick("날짜", "date")
        QuestionType.Where -> Labels.pick("장소", "place")
        QuestionType.Who -> Labels.pick("함께한 사람", "people")
    }

    /** 行政区分の語を除き、空白を整える。 */
    private fun cleanPlace(raw: String) =
        raw.replace("특별시", "").replace("광역시", "").replace("특별자치도", "").replace("특별자치시", "")
            .replace("\\s+".toRegex(), " ").trim()
}

/**
 * Lets the aggregate rows be read as label-to-count pairs.
 */
private val LabelCount.count get() = n

/** Runs the given event-card SQL with [keys] bound in order. */
private fun FactDao.loadEventCards(sql: String, keys: List<String>): List<EventCard> =
    db.openHelper.readableDatabase.query(SimpleSQLiteQuery(sql, keys.toTypedArray())).use { c ->
        fun text(i: Int) = if (c.isNull(i)) null else c.getString(i)
        // Column indices follow the SELECT list in `search`: 3 is the merged user or AI title, 12
        // is coverUri, and 4 and 5 (aiSummary, aiType) are passed last. Nullable columns go
        // through `text`, while 0, 1, 2 and 6 are read directly.
        buildList {
            while (c.moveToNext()) add(
                EventCard(c.getString(0), c.getString(1), c.getString(2), text(3), c.getString(6), c.getLong(7), c.getLong(8),
                    text(9), c.getInt(10), c.getInt(11), text(12), text(4), text(5)),
            )
        }
    }
