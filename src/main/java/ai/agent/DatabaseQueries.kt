/*
 * Runs one of 29 fixed behaviours through invoke, chosen by the integer _v fixed at construction.
 * Codes 0 to 7 turn their argument into display text or a label, and every other code casts the
 * argument to SQLiteConnection and runs one SQL statement against the event, photo, face, fact and
 * related tables. Each SQL branch prepares its statement, steps it, and closes it through use
 * before returning: counts give an Int, reads give a MutableList of row objects, and writes give
 * Unit. No state is kept besides _v, so one instance can be invoked any number of times, but each
 * call must pass the type its branch casts to.
 */
package ai.agent

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.photo.ConceptLink
import app.photo.EventCard
import app.photo.FaceLink
import app.photo.HighEstimate
import app.photo.KeyAi
import app.photo.KeyTitle
import app.photo.LocationDecisionEntity
import app.photo.PhotoEntity
import app.photo.ReviewPhoto
import app.photo.SubjectObj

/**
 * Room 쿼리 람다와 짧은 문자열 변환 람다를 한 클래스에 모은 것.
 * [_v] 값이 어느 분기를 실행할지 고른다.
 */
class DatabaseQueries(val _v: Int) : Function1<Any?, Any?> {

    // 7번 분기('a' b 형태의 서식)를 쓰는 생성자.
    constructor(owner: r1.e_2) : this(7)

    /**
     * Any _v outside 0 to 28, including negative values, falls through to the else branch, so an
     * unknown code silently runs the stage-0 photo query instead of failing; a wrong argument type
     * throws ClassCastException at the cast.
     */
    override fun invoke(c: Any?): Any? = when (_v) {
        0 -> {
            // Wraps the text in curly double quotes, so Pier becomes “Pier”.
            val name = c as String
            "“" + name + "”"
        }
        1 -> {
            // The argument must be a Pair; the first element is printed as-is and the second gets
            // the 장 counter, so Pair("Trip", 3) gives "Trip 3장".
            val (label, n) = c as Pair<*, *>
            "${label} ${n}장"
        }
        2 -> {
            // Same as branch 1 with 년 appended to the first element, so Pair(7, 5) gives "7년 5장".
            val (y, n) = c as Pair<*, *>
            "${y}년 ${n}장"
        }
        3 -> {
            // Formats exactly like branch 1; only the cast to Pair<Any?, Any?> differs, and it is
            // unchecked, so any Pair passes.
            val (yyyymm, n) = c as Pair<Any?, Any?>
            "${yyyymm} ${n}장"
        }
        4 -> {
            // The destructured name c shadows the invoke parameter, so inside this branch c is the
            // Pair's second element; Pair("Park", 4) gives "Park (4 photos)".
            val (place, c) = c as Pair<*, *>
            "$place ($c photos)"
        }
        5 -> {
            val k = c as String
            // Falls back to the key itself when kindMap has no entry, so an unmapped kind is shown
            // raw instead of as null.
            EventTitleGenerator.kindMap[k] ?: k
        }
        6 -> {
            val q = c as app.search.QueryChip
            // Returns the chip's label property directly, with no formatting.
            q.label
        }
        7 -> {
            // Builds the text from q.a() in single quotes followed by q.b(), separated by one
            // space.
            val q = c as j1.q_2
            "'${q.a()}' ${q.b()}"
        }
        // Counts all event rows; the else 0 only applies if step returns no row.
        8 -> (c as SQLiteConnection).prepare("SELECT COUNT(*) FROM event").use { if (it.step()) it.getLong(0).toInt() else 0 }
        9 -> {
            (c as SQLiteConnection).prepare("UPDATE event SET aiTitle = NULL, aiSummary = NULL, aiType = NULL, aiText = NULL").use { it.step() }
            // use returns the Boolean from step, so Unit is returned explicitly to keep the write
            // branches' result uniform.
            Unit
        }
        // Clears the four AI columns only on events whose kind is not 'Birthday' but whose AI
        // type, title or summary mentions a birthday in either language; events of kind 'Birthday'
        // keep their AI text.
        10 -> {
            (c as SQLiteConnection).prepare("UPDATE event SET aiTitle = NULL, aiSummary = NULL, aiType = NULL, aiText = NULL WHERE kind != 'Birthday' AND (aiType = '생일' OR aiTitle LIKE '%생일%' OR aiSummary LIKE '%생일%' OR aiTitle LIKE '%birthday%' OR aiSummary LIKE '%birthday%')").use { it.step() }
            // Returns Unit rather than the step result, as in branch 9.
            Unit
        }
        // Lists every event newest-first by endAt. Column 3 prefers the user title and falls back
        // to the AI title. coverUri first tries the event's own cover photo, accepted only if it
        // has stage 2 or more, is not a screenshot and carries no 'document' or 'screen_text'
        // concept; otherwise it takes the event's best non-screenshot, non-document photo, ranking
        // stage 2 or more first and then higher sharpness, with a missing sharpness counted as 0.
        // If neither subquery finds a row, coverUri is NULL.
        11 -> (c as SQLiteConnection).prepare(
                """
        SELECT e.key, e.kind, e.title, COALESCE(e.userTitle, e.aiTitle) AS userTitle, e.aiSummary, e.aiType, e.reason, e.startAt, e.endAt, e.placeLabel, e.photoCount, e.personCount,
               COALESCE(
        (SELECT p1.uri FROM photo p1 WHERE p1.mediaId = e.coverMediaId AND p1.stage >= 2 AND p1.isScreenshot = 0
           AND p1.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))),
        (SELECT p2.uri FROM photo_event pe2 JOIN photo p2 ON p2.mediaId = pe2.mediaId
           WHERE pe2.eventKey = e.key AND p2.isScreenshot = 0
             AND p2.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))
           ORDER BY (p2.stage >= 2) DESC, COALESCE(p2.sharpness, 0) DESC LIMIT 1)) AS coverUri
        FROM event e ORDER BY e.endAt DESC
        """
            ).use { st ->
                mutableListOf<EventCard>().apply {
                    // Columns are passed out of SELECT order: 0, 1, 2, 3, 6, 7, 8, 9, 10, 11, 12,
                    // then aiSummary (4) and aiType (5) last, matching EventCard's parameter
                    // order; any change to the SELECT list must keep these indexes aligned.
                    while (st.step()) add(EventCard(st.getText(0), st.getText(1), st.getText(2),
                        if (st.isNull(3)) null else st.getText(3), st.getText(6),
                        st.getLong(7), st.getLong(8), if (st.isNull(9)) null else st.getText(9), st.getLong(10).toInt(), st.getLong(11).toInt(), if (st.isNull(12)) null else st.getText(12), if (st.isNull(4)) null else st.getText(4), if (st.isNull(5)) null else st.getText(5)))
                }
            }
        // Counts events that already have an AI type, the complement of the rows branch 23 picks
        // from.
        12 -> (c as SQLiteConnection).prepare("SELECT COUNT(*) FROM event WHERE aiType IS NOT NULL").use { if (it.step()) it.getLong(0).toInt() else 0 }
        // The inner join drops faces with no matching person row as well as faces of hidden
        // persons.
        13 -> (c as SQLiteConnection).prepare("SELECT f.mediaId, f.personId FROM face f JOIN person p ON p.id = f.personId WHERE p.hidden = 0").use { st ->
                mutableListOf<FaceLink>().apply {
                    // One FaceLink per face row, so a person appearing in a photo several times
                    // yields duplicate pairs.
                    while (st.step()) add(FaceLink(st.getLong(0), st.getLong(1)))
                }
            }
        // Only events whose user title is set are returned, giving the titles a user typed in by
        // hand.
        14 -> (c as SQLiteConnection).prepare("SELECT key, userTitle FROM event WHERE userTitle IS NOT NULL").use { st ->
                mutableListOf<KeyTitle>().apply {
                    while (st.step()) add(KeyTitle(st.getText(0), if (st.isNull(1)) null else st.getText(1)))
                }
            }
        // Selects only photos at estimate level 2 that have a city; column aliases do not affect
        // reading, which is by position.
        15 -> (c as SQLiteConnection).prepare("SELECT mediaId AS id, estCity AS city, estConfidence AS confidence FROM photo WHERE estLevel = 2 AND estCity IS NOT NULL").use { st ->
                mutableListOf<HighEstimate>().apply {
                    // estConfidence may still be NULL and is passed through as null.
                    while (st.step()) add(HighEstimate(st.getLong(0), st.getText(1), if (st.isNull(2)) null else st.getDouble(2)))
                }
            }
        // An event whose only AI value is aiText does not match the WHERE clause and is not
        // returned, though aiText is read for the rows that do match.
        16 -> (c as SQLiteConnection).prepare("SELECT key, aiTitle, aiSummary, aiType, aiText FROM event WHERE aiTitle IS NOT NULL OR aiSummary IS NOT NULL OR aiType IS NOT NULL").use { st ->
                mutableListOf<KeyAi>().apply {
                    while (st.step()) add(KeyAi(st.getText(0), if (st.isNull(1)) null else st.getText(1), if (st.isNull(2)) null else st.getText(2), if (st.isNull(3)) null else st.getText(3), if (st.isNull(4)) null else st.getText(4)))
                }
            }
        // SELECT * is read by column name, so the table's column order does not matter, but a
        // missing column makes getColumnIndexOrThrow throw before any row is read.
        17 -> (c as SQLiteConnection).prepare("SELECT * FROM location_decision").use { st ->
                val iMId = getColumnIndexOrThrow(st, "mediaId"); val iLabel = getColumnIndexOrThrow(st, "label"); val iCity = getColumnIndexOrThrow(st, "city"); val iLat = getColumnIndexOrThrow(st, "lat"); val iLon = getColumnIndexOrThrow(st, "lon"); val iDec = getColumnIndexOrThrow(st, "decision"); val iAt = getColumnIndexOrThrow(st, "decidedAt")
                // Only lat and lon are nullable here; label, city and decision are read with
                // getText unconditionally.
                mutableListOf<LocationDecisionEntity>().apply { while (st.step()) add(LocationDecisionEntity(mediaId = st.getLong(iMId), label = st.getText(iLabel), city = st.getText(iCity), lat = if (st.isNull(iLat)) null else st.getDouble(iLat), lon = if (st.isNull(iLon)) null else st.getDouble(iLon), decision = st.getText(iDec), decidedAt = st.getLong(iAt))) }
            }
        // Loads full photo rows that are not screenshots and have reached stage 1 or later, with
        // no ordering or limit.
        18 -> (c as SQLiteConnection).prepare("SELECT * FROM photo WHERE isScreenshot = 0 AND stage >= 1").use { st ->
                val iMId = getColumnIndexOrThrow(st, "mediaId"); val iUri = getColumnIndexOrThrow(st, "uri"); val iDin = getColumnIndexOrThrow(st, "displayName"); val iBuc = getColumnIndexOrThrow(st, "bucket"); val iRel = getColumnIndexOrThrow(st, "relativePath"); val iMim = getColumnIndexOrThrow(st, "mimeType"); val iSiz = getColumnIndexOrThrow(st, "sizeBytes"); val iWid = getColumnIndexOrThrow(st, "width"); val iHei = getColumnIndexOrThrow(st, "height"); val iDms = getColumnIndexOrThrow(st, "dateModifiedSec"); val iTak = getColumnIndexOrThrow(st, "takenAt"); val iTas = getColumnIndexOrThrow(st, "takenAtSource"); val iLat = getColumnIndexOrThrow(st, "latitude"); val iLon = getColumnIndexOrThrow(st, "longitude"); val iMak = getColumnIndexOrThrow(st, "make"); val iMod = getColumnIndexOrThrow(st, "model"); val iFlm = getColumnIndexOrThrow(st, "focalLengthMm"); val iFnu = getColumnIndexOrThrow(st, "fNumber"); val iExp = getColumnIndexOrThrow(st, "exposureSec"); val iIso = getColumnIndexOrThrow(st, "iso"); val iSsh = getColumnIndexOrThrow(st, "isScreenshot"); val iSta = getColumnIndexOrThrow(st, "stage"); val iPlb = getColumnIndexOrThrow(st, "placeLabel"); val iPlc = getColumnIndexOrThrow(st, "placeCity"); val iPlr = getColumnIndexOrThrow(st, "placeRegion"); val iPcc = getColumnIndexOrThrow(st, "countryCode"); val iGeo = getColumnIndexOrThrow(st, "geoDone"); val iEpl = getColumnIndexOrThrow(st, "estPlaceLabel"); val iEcf = getColumnIndexOrThrow(st, "estConfidence"); val iEct = getColumnIndexOrThrow(st, "estCity"); val iEla = getColumnIndexOrThrow(st, "estLat"); val iElo = getColumnIndexOrThrow(st, "estLon"); val iElv = getColumnIndexOrThrow(st, "estLevel"); val iErs = getColumnIndexOrThrow(st, "estReason"); val iPls = getColumnIndexOrThrow(st, "placeSource"); val iSha = getColumnIndexOrThrow(st, "sharpness"); val iBri = getColumnIndexOrThrow(st, "brightness")
                // isScreenshot is stored as an integer and becomes true for any nonzero value;
                // every other nullable column is checked with isNull before reading so NULL maps
                // to null rather than a zero or empty default.
                mutableListOf<PhotoEntity>().apply { while (st.step()) add(PhotoEntity(mediaId = st.getLong(iMId), uri = st.getText(iUri), displayName = if (st.isNull(iDin)) null else st.getText(iDin), bucket = if (st.isNull(iBuc)) null else st.getText(iBuc), relativePath = if (st.isNull(iRel)) null else st.getText(iRel), mimeType = if (st.isNull(iMim)) null else st.getText(iMim), sizeBytes = st.getLong(iSiz), width = st.getLong(iWid).toInt(), height = st.getLong(iHei).toInt(), dateModifiedSec = st.getLong(iDms), takenAt = st.getLong(iTak), takenAtSource = st.getText(iTas), latitude = if (st.isNull(iLat)) null else st.getDouble(iLat), longitude = if (st.isNull(iLon)) null else st.getDouble(iLon), make = if (st.isNull(iMak)) null else st.getText(iMak), model = if (st.isNull(iMod)) null else st.getText(iMod), focalLengthMm = if (st.isNull(iFlm)) null else st.getDouble(iFlm), fNumber = if (st.isNull(iFnu)) null else st.getDouble(iFnu), exposureSec = if (st.isNull(iExp)) null else st.getDouble(iExp), iso = if (st.isNull(iIso)) null else st.getLong(iIso).toInt(), isScreenshot = st.getLong(iSsh).toInt() != 0, stage = st.getLong(iSta).toInt(), placeLabel = if (st.isNull(iPlb)) null else st.getText(iPlb), placeCity = if (st.isNull(iPlc)) null else st.getText(iPlc), placeRegion = if (st.isNull(iPlr)) null else st.getText(iPlr), countryCode = if (st.isNull(iPcc)) null else st.getText(iPcc), geoDone = st.getLong(iGeo).toInt(), estPlaceLabel = if (st.isNull(iEpl)) null else st.getText(iEpl), estConfidence = if (st.isNull(iEcf)) null else st.getDouble(iEcf), estCity = if (st.isNull(iEct)) null else st.getText(iEct), estLat = if (st.isNull(iEla)) null else st.getDouble(iEla), estLon = if (st.isNull(iElo)) null else st.getDouble(iElo), estLevel = if (st.isNull(iElv)) null else st.getLong(iElv).toInt(), estReason = if (st.isNull(iErs)) null else st.getText(iErs), placeSource = if (st.isNull(iPls)) null else st.getText(iPls), sharpness = if (st.isNull(iSha)) null else st.getDouble(iSha), brightness = if (st.isNull(iBri)) null else st.getDouble(iBri))) }
            }
        // Resets the seven estimate columns on every photo, so all estimate levels, including the
        // ones branches 15, 26 and 27 read, become NULL.
        19 -> {
            (c as SQLiteConnection).prepare("UPDATE photo SET estPlaceLabel = NULL, estConfidence = NULL, estCity = NULL, estLat = NULL, estLon = NULL, estLevel = NULL, estReason = NULL").use { it.step() }
            Unit
        }
        // Removes every event row; photo_event links are left for branch 21 to clear.
        20 -> {
            (c as SQLiteConnection).prepare("DELETE FROM event").use { it.step() }
            Unit
        }
        // Removes every photo-to-event link.
        21 -> {
            (c as SQLiteConnection).prepare("DELETE FROM photo_event").use { it.step() }
            Unit
        }
        // Reads every photo-concept pair with no filter or order.
        22 -> (c as SQLiteConnection).prepare("SELECT mediaId, conceptId FROM photo_concept").use { st ->
                mutableListOf<ConceptLink>().apply {
                    // ConceptLink takes mediaId first and conceptId second, in the SELECT column order.
                    while (st.step()) add(ConceptLink(st.getLong(0), st.getText(1)))
                }
            }
        // The single placeholder is bound to 1, so this returns at most one key: the most recent
        // event by endAt that still has no AI type, or an empty list when none remain.
        23 -> (c as SQLiteConnection).prepare("SELECT key FROM event WHERE aiType IS NULL ORDER BY endAt DESC LIMIT ?").use { st ->
                        st.bindLong(1, 1L)
                        mutableListOf<String?>().apply {
                            while (st.step()) add(st.getText(0))
                        }
                    }
        // Same columns and cover rules as branch 11, but the derived table keeps only the newest
        // events by endAt before the cover subqueries run; the outer ORDER BY is repeated because
        // a subquery's order is not guaranteed to carry through.
        24 -> (c as SQLiteConnection).prepare(
                        """
        SELECT e.key, e.kind, e.title, COALESCE(e.userTitle, e.aiTitle) AS userTitle, e.aiSummary, e.aiType, e.reason, e.startAt, e.endAt, e.placeLabel, e.photoCount, e.personCount,
               COALESCE(
        (SELECT p1.uri FROM photo p1 WHERE p1.mediaId = e.coverMediaId AND p1.stage >= 2 AND p1.isScreenshot = 0
           AND p1.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))),
        (SELECT p2.uri FROM photo_event pe2 JOIN photo p2 ON p2.mediaId = pe2.mediaId
           WHERE pe2.eventKey = e.key AND p2.isScreenshot = 0
             AND p2.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))
           ORDER BY (p2.stage >= 2) DESC, COALESCE(p2.sharpness, 0) DESC LIMIT 1)) AS coverUri
        FROM (SELECT * FROM event ORDER BY endAt DESC LIMIT ?) e
        ORDER BY e.endAt DESC
        """
                    ).use { st ->
                        st.bindLong(1, 12L)
                        // Binds 12 to the placeholder, so at most 12 cards are returned; fewer
                        // when the table has fewer events.
                        mutableListOf<EventCard>().apply {
                            // Same column-to-parameter order as branch 11, with aiSummary and
                            // aiType passed last.
                            while (st.step()) add(EventCard(st.getText(0), st.getText(1), st.getText(2),
                                if (st.isNull(3)) null else st.getText(3), st.getText(6),
                                st.getLong(7), st.getLong(8), if (st.isNull(9)) null else st.getText(9), st.getLong(10).toInt(), st.getLong(11).toInt(), if (st.isNull(12)) null else st.getText(12), if (st.isNull(4)) null else st.getText(4), if (st.isNull(5)) null else st.getText(5)))
                        }
                    }
        // Returns the media ids of grouped photos not marked best; photos outside any group are
        // not included.
        25 -> (c as SQLiteConnection).prepare("SELECT mediaId FROM photo_group WHERE isBest = 0").use { st ->
                        mutableListOf<Long>().apply {
                            while (st.step()) add(st.getLong(0))
                        }
                    }
        // Counts photos at estimate level 1, the same rows branch 27 lists.
        26 -> (c as SQLiteConnection).prepare("SELECT COUNT(*) FROM photo WHERE estLevel = 1").use { if (it.step()) it.getLong(0).toInt() else 0 }
        // Lists level-1 estimate photos newest first by takenAt; uri and takenAt are read without
        // null checks.
        27 -> (c as SQLiteConnection).prepare("SELECT mediaId, uri, takenAt, estPlaceLabel, estCity, estLat, estLon, estConfidence, estReason FROM photo WHERE estLevel = 1 ORDER BY takenAt DESC").use { st ->
                mutableListOf<ReviewPhoto>().apply {
                    // The six estimate columns after takenAt are each nullable and mapped in
                    // SELECT order: label, city, lat, lon, confidence, reason.
                    while (st.step()) add(ReviewPhoto(st.getLong(0), st.getText(1), st.getLong(2),
                            if (st.isNull(3)) null else st.getText(3),
                            if (st.isNull(4)) null else st.getText(4),
                            if (st.isNull(5)) null else st.getDouble(5),
                            if (st.isNull(6)) null else st.getDouble(6),
                            if (st.isNull(7)) null else st.getDouble(7),
                            if (st.isNull(8)) null else st.getText(8)))
                }
            }
        // Reads subject and object of every fact whose predicate is 'takenAt', both as text.
        28 -> (c as SQLiteConnection).prepare("SELECT subject, obj FROM fact WHERE predicate = 'takenAt'").use { st ->
                mutableListOf<SubjectObj>().apply {
                    // getText is used without null checks for both columns.
                    while (st.step()) add(SubjectObj(st.getText(0), st.getText(1)))
                }
            }
        else -> (c as SQLiteConnection).prepare("SELECT * FROM photo WHERE stage = 0 ORDER BY takenAt DESC LIMIT ?").use { st ->
                        st.bindLong(1, 200L)
                        // Reached for any _v outside 0 to 28; binds 200 as the limit, so at most
                        // the 200 newest stage-0 photos by takenAt are loaded, and column indexes
                        // are resolved by name exactly as in branch 18.
                        val iMId = getColumnIndexOrThrow(st, "mediaId"); val iUri = getColumnIndexOrThrow(st, "uri"); val iDin = getColumnIndexOrThrow(st, "displayName"); val iBuc = getColumnIndexOrThrow(st, "bucket"); val iRel = getColumnIndexOrThrow(st, "relativePath"); val iMim = getColumnIndexOrThrow(st, "mimeType"); val iSiz = getColumnIndexOrThrow(st, "sizeBytes"); val iWid = getColumnIndexOrThrow(st, "width"); val iHei = getColumnIndexOrThrow(st, "height"); val iDms = getColumnIndexOrThrow(st, "dateModifiedSec"); val iTak = getColumnIndexOrThrow(st, "takenAt"); val iTas = getColumnIndexOrThrow(st, "takenAtSource"); val iLat = getColumnIndexOrThrow(st, "latitude"); val iLon = getColumnIndexOrThrow(st, "longitude"); val iMak = getColumnIndexOrThrow(st, "make"); val iMod = getColumnIndexOrThrow(st, "model"); val iFlm = getColumnIndexOrThrow(st, "focalLengthMm"); val iFnu = getColumnIndexOrThrow(st, "fNumber"); val iExp = getColumnIndexOrThrow(st, "exposureSec"); val iIso = getColumnIndexOrThrow(st, "iso"); val iSsh = getColumnIndexOrThrow(st, "isScreenshot"); val iSta = getColumnIndexOrThrow(st, "stage"); val iPlb = getColumnIndexOrThrow(st, "placeLabel"); val iPlc = getColumnIndexOrThrow(st, "placeCity"); val iPlr = getColumnIndexOrThrow(st, "placeRegion"); val iPcc = getColumnIndexOrThrow(st, "countryCode"); val iGeo = getColumnIndexOrThrow(st, "geoDone"); val iEpl = getColumnIndexOrThrow(st, "estPlaceLabel"); val iEcf = getColumnIndexOrThrow(st, "estConfidence"); val iEct = getColumnIndexOrThrow(st, "estCity"); val iEla = getColumnIndexOrThrow(st, "estLat"); val iElo = getColumnIndexOrThrow(st, "estLon"); val iElv = getColumnIndexOrThrow(st, "estLevel"); val iErs = getColumnIndexOrThrow(st, "estReason"); val iPls = getColumnIndexOrThrow(st, "placeSource"); val iSha = getColumnIndexOrThrow(st, "sharpness"); val iBri = getColumnIndexOrThrow(st, "brightness")
                        mutableListOf<PhotoEntity>().apply {
                            // Builds each PhotoEntity with the same null handling as branch 18, so
                            // both branches return the same shape for rows of different stages.
                            while (st.step()) add(PhotoEntity(mediaId = st.getLong(iMId), uri = st.getText(iUri), displayName = if (st.isNull(iDin)) null else st.getText(iDin), bucket = if (st.isNull(iBuc)) null else st.getText(iBuc), relativePath = if (st.isNull(iRel)) null else st.getText(iRel), mimeType = if (st.isNull(iMim)) null else st.getText(iMim), sizeBytes = st.getLong(iSiz), width = st.getLong(iWid).toInt(), height = st.getLong(iHei).toInt(), dateModifiedSec = st.getLong(iDms), takenAt = st.getLong(iTak), takenAtSource = st.getText(iTas), latitude = if (st.isNull(iLat)) null else st.getDouble(iLat), longitude = if (st.isNull(iLon)) null else st.getDouble(iLon), make = if (st.isNull(iMak)) null else st.getText(iMak), model = if (st.isNull(iMod)) null else st.getText(iMod), focalLengthMm = if (st.isNull(iFlm)) null else st.getDouble(iFlm), fNumber = if (st.isNull(iFnu)) null else st.getDouble(iFnu), exposureSec = if (st.isNull(iExp)) null else st.getDouble(iExp), iso = if (st.isNull(iIso)) null else st.getLong(iIso).toInt(), isScreenshot = st.getLong(iSsh).toInt() != 0, stage = st.getLong(iSta).toInt(), placeLabel = if (st.isNull(iPlb)) null else st.getText(iPlb), placeCity = if (st.isNull(iPlc)) null else st.getText(iPlc), placeRegion = if (st.isNull(iPlr)) null else st.getText(iPlr), countryCode = if (st.isNull(iPcc)) null else st.getText(iPcc), geoDone = st.getLong(iGeo).toInt(), estPlaceLabel = if (st.isNull(iEpl)) null else st.getText(iEpl), estConfidence = if (st.isNull(iEcf)) null else st.getDouble(iEcf), estCity = if (st.isNull(iEct)) null else st.getText(iEct), estLat = if (st.isNull(iEla)) null else st.getDouble(iEla), estLon = if (st.isNull(iElo)) null else st.getDouble(iElo), estLevel = if (st.isNull(iElv)) null else st.getLong(iElv).toInt(), estReason = if (st.isNull(iErs)) null else st.getText(iErs), placeSource = if (st.isNull(iPls)) null else st.getText(iPls), sharpness = if (st.isNull(iSha)) null else st.getDouble(iSha), brightness = if (st.isNull(iBri)) null else st.getDouble(iBri))) }
                    }
    }
}
