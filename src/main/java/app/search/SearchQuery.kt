package app.search

import kotlin.math.max

/**
 * Returns at most limit (id, score) pairs, best first, from the first count entries. NaN entries
 * are skipped, and all-NaN input yields an empty list.
 */
internal fun selectTopScores(
    ids: LongArray,
    sims: FloatArray,
    count: Int,
    limit: Int,
): List<Pair<Long, Float>> {
    var maxScore = Float.NEGATIVE_INFINITY
    var scoreSum = 0.0
    var validCount = 0
    for (i in 0 until count) {
        val v = sims[i]
        if (v.isNaN()) continue
        if (v > maxScore) maxScore = v
        scoreSum += v
        validCount++
    }
    if (validCount == 0) return emptyList()

    // A hit must clear 0.05, come within 0.04 of the best score and, given 30+ scores, beat the mean by 0.055.
    val scoreAvg = if (validCount >= 30) (scoreSum / validCount).toFloat() else Float.NEGATIVE_INFINITY
    // For example, best 0.30 and mean 0.20 over 40 scores gives max(0.05, 0.255, 0.26) = 0.26.
    val threshold = max(0.05f, max(scoreAvg + 0.055f, maxScore - 0.040f))
    // The result is empty when the best score is under 0.05 or under mean + 0.055.
    if (maxScore < threshold) return emptyList()

    return buildList {
        for (i in 0 until count) {
            val s = sims[i]
            if (!s.isNaN() && s >= threshold) add(ids[i] to s)
        }
    }.sortedByDescending { it.second }.take(limit)
}

/**
 * Conditions are ANDed and args follow placeholder order, so each leg must add exactly one arg per
 * ?.
 */
internal fun buildWhereClause(p: ParsedQuery, includeFreeText: Boolean): Pair<String, List<Any?>> {
    val conds = mutableListOf<String>()
    val args = mutableListOf<Any?>()

    // A range with either end missing adds no date condition.
    if (p.startMillis != null && p.endMillis != null) {
        conds += "takenAt BETWEEN ? AND ?"
        args += p.startMillis
        args += p.endMillis
    }

    // One leg per listed person, so every listed person must appear in the photo.
    for (id in p.personIds) {
        conds += "mediaId IN (SELECT f.mediaId FROM face f JOIN person ps ON ps.id = f.personId WHERE f.personId = ? AND ps.hidden = 0)"
        args += id.toLong()
    }
    for (group in p.personGroups) {
        val ph = group.joinToString(",") { "?" }
        conds += "mediaId IN (SELECT f.mediaId FROM face f JOIN person ps ON ps.id = f.personId WHERE ps.hidden = 0 AND f.personId IN ($ph))"
        args.addAll(group)
    }

    // Substring match against both the place label and the estimated place label.
    for (loc in p.places) {
        conds += "(placeLabel LIKE ? OR estPlaceLabel LIKE ?)"
        args += "%$loc%"
        args += "%$loc%"
    }

    // One leg per concept group: the concepts OR within a leg and the legs AND across.
    for (ids in p.conceptGroups) {
        conds += "mediaId IN (SELECT mediaId FROM photo_concept WHERE conceptId IN (${ids.joinToString(",") { "?" }}))"
        args.addAll(ids)
    }

    p.eventKind?.let {
        conds += "mediaId IN (SELECT pe.mediaId FROM photo_event pe JOIN event e ON e.key = pe.eventKey WHERE e.kind = ?)"
        args += it
    }

    // Caption/EXIF leg: each free-text term must match a file, camera, place, event or concept field.
    if (includeFreeText) {
        for (term in p.freeText) {
            conds += "(displayName LIKE ? OR bucket LIKE ? OR make LIKE ? OR model LIKE ? OR placeLabel LIKE ?\n" +
                "                OR mediaId IN (SELECT pe.mediaId FROM photo_event pe JOIN event e ON e.key = pe.eventKey WHERE (COALESCE(e.userTitle, e.title) || ' ' || COALESCE(e.aiTitle, '') || ' ' || COALESCE(e.aiType, '') || ' ' || COALESCE(e.aiText, '')) LIKE ?)\n" +
                "                OR mediaId IN (SELECT mediaId FROM photo_concept WHERE label LIKE ?))"
            // There are seven args for the seven LIKE placeholders above.
            repeat(7) { args += "%$term%" }
        }
    }

    return conds.joinToString(" AND ") to args
}

internal fun buildSearchClause(p: ParsedQuery): Pair<String, List<Any?>> = buildWhereClause(p, includeFreeText = true)

/** buildWhereClause in the receiver form the view model's photo query calls. */
@JvmName("buildWhereClauseOf")
internal fun ParsedQuery.buildWhereClause(includeFreeText: Boolean): Pair<String, List<Any?>> =
    buildWhereClause(this, includeFreeText)
