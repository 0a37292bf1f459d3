/*
 * Keeps two untyped slots, owner and ownerState, whose real types are set by whichever constructor
 * built the instance; each method casts them back to the types it needs. The largest job,
 * buildSuggestions, gathers place candidates from GPS photos taken close in time, visually similar
 * photos and landmark pins, then merges them per place and grades the winner. Another group of
 * methods drives a saved-state registry held in owner: performRestore must run before
 * consumeRestoredStateForKey, and saveState folds unconsumed restored data and provider output
 * into one bundle. Other methods apply edit-command batches to a text buffer, take a file lock,
 * forward action-mode callbacks and decode bitmaps. Nothing records which constructor was used, so
 * a method only works on an instance whose slots hold the types it casts to.
 */
package app.photos

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import androidx.lifecycle.Lifecycle
import image.DecodeSizeListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import location.Candidate
import location.LandmarkPin
import location.LocationSuggestion
import location.MyGpsPhoto
import location.PhotoInput
import location.SuggestionMode
import location.lng
import location.placeKey
import location.placeName
import location.score
import location.title
import G1.a
import G1.b
import G1.d
import k1.b

class PhotoSessionHelper : j0.K_2, s0.i_2, s2.f_2 {

        /**
         * First slot, cast per method to a registry, a query or path string, a ContentResolver, a
         * function, the last edit state or an action-mode wrapper.
         */
        @JvmField var owner: Any? = null

        /**
         * Second slot, cast per method to a buffer, a function, bind arguments, landmark pins, the
         * open lock channel, a delegate or a recreator; several constructors leave it null.
         */
        @JvmField var ownerState: Any? = null

        constructor(owner: Any?, ownerState: Any?) {
                this.owner = owner
                this.ownerState = ownerState
        }

        /**
         * Kind 10 also stores a nested helper built with kind 9, which takes the else branch, so
         * that nested helper holds only the registry. Every other kind leaves ownerState null.
         */
        constructor(registry: q2.a_2, kind: Int) {
                when (kind) {
                        10 -> {
                                owner = registry
                                ownerState = PhotoSessionHelper(registry, 9)
                        }
                        else -> owner = registry
                }
        }

        /**
         * k() later returns the query, and g() hands bindArgs to n2.q_2.c.
         */
        constructor(query: String, bindArgs: Array<Any?>?) {
                owner = query
                ownerState = bindArgs
        }

        /**
         * Kind 15 keeps the path unchanged with no channel, so k() returns it as given. Any other
         * kind stores the lock path, so "/data/app.db" becomes "/data/app.db.lck" for lock().
         */
        constructor(path: String, kind: Int) {
                when (kind) {
                        15 -> {
                                owner = path
                                ownerState = null
                        }
                        // 잠금 파일은 원래 경로 옆의 ".lck" 파일이다.
                        else -> owner = path + ".lck"
                }
        }

        constructor(kind: Int) {
                when (kind) {
                        16 -> {
                                owner = P0.e_2(0)
                                ownerState = P0.e_2(0)
                        }
                        else -> {
                                owner = j1.v_2(7)
                                ownerState = r.v_2(16)
                        }
                }
        }

        /**
         * Leaves both slots null, so any later cast to a non-null type fails.
         */
        constructor()

        /**
         * Starts from the list returned by the owner's own a(null). A negative state.v returns
         * that list unchanged. Otherwise the result is a new list with one extra element built by
         * u1.z_2.c from the state, the argument and that index.
         */
        override fun a(integer: Int?): List<Any?> {

                val list = (owner as j0.K_2).a(null)

                val state = ownerState as i0.k

                val index = state.v

                return if (index < 0) {

                        list

                } else {

                        list + u1.z_2.c(state, integer, index, state.E(state.b, index))

                }

        }

        /**
         * Treats ownerState as a one-argument function and returns whatever it returns.
         */
        @Suppress("UNCHECKED_CAST")
        override fun b(value: Any?): Any? {

                return (ownerState as (Any?) -> Any?).invoke(value)

        }

        override fun c(): Boolean {

                return (owner as j0.K_2).c()

        }

        /**
         * Treats owner as a two-argument function; scope and value are passed through unchanged.
         */
        @Suppress("UNCHECKED_CAST")
        override fun d(scope: s0.b_2?, value: Any?): Any? {

                return (owner as (s0.b_2?, Any?) -> Any?).invoke(scope, value)

        }

        /**
         * Applies the commands in list order to the buffer in ownerState, then snapshots text,
         * selection and composition into a new k1.x_2. That snapshot replaces owner, so the next
         * batch compares its selection direction against this result.
         */
        fun applyEditCommands(editCommands: List<k1.g_2>): k1.x_2 {

                var failedCommand: k1.g_2? = null

                try {

                        for (index in 0 until editCommands.size) {

                                val command = editCommands[index]

                                // Recorded before the call, so when a command throws, this still
                                // points at the command that failed.
                                failedCommand = command

                                command.a(ownerState as k1.i_2)

                        }

                } catch (e: Exception) {

                        // Commands before the failing one have already changed the buffer and are
                        // not undone. The message states the buffer's length, composition and
                        // selection, then lists every command with " > " in front of the failing
                        // one, and the original exception is kept as the cause.
                        val buffer = ownerState as k1.i_2

                        val stringBuilder = StringBuilder()

                        stringBuilder.append(
                                "Error while applying EditCommand batch to buffer (length=" + buffer.a.c() +
                                        ", composition=" + buffer.c() +
                                        ", selection=" + f1.O_2.h(f1.F_2.b(buffer.b, buffer.c)) + "):"
                        )

                        stringBuilder.append('\n')

                        // 실패한 명령에는 표시를 붙여 한 줄씩 나열한다.
                        editCommands.joinTo(stringBuilder, separator = "\n") { command ->
                                (if (command === failedCommand) " > " else "   ") + command
                        }

                        throw RuntimeException(stringBuilder.toString(), e)

                }

                val buffer = ownerState as k1.i_2

                // The text is copied from the buffer only after every command has succeeded.
                val text = f1.g_2(buffer.a.toString())

                val newSelection = f1.F_2.b(buffer.b, buffer.c)

                // 이전 선택이 뒤집혀 있으면 새 선택도 뒤집힌 방향으로 둔다.
                val selection =
                        if (!f1.O_2.g((owner as k1.x_2).b)) newSelection
                        else f1.F_2.b(f1.O_2.e(newSelection), f1.O_2.f(newSelection))

                // Composition comes from buffer.c(), taken after the batch like the text and
                // selection.
                val state = k1.x_2(text, selection, buffer.c())

                owner = state

                return state

        }

        /**
         * Each key can be consumed once, because it is removed after reading. For example, with
         * restored keys "a" and "b", consuming "a" twice returns its bundle and then null, and
         * consuming "b" empties the store.
         */
        fun consumeRestoredStateForKey(key: String): Bundle? {

                val registry = owner as q2.a_2

                // registry.g becomes true only in performRestore, so this call must come after it.
                if (!registry.g) {

                    throw IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")

                }

                // A null store means no restore data was found or every key has already been
                // consumed.
                val restoredState = registry.f ?: return null

                val restore: Bundle? = if (restoredState.containsKey(key)) u1.z_2.q(key, restoredState) else null

                restoredState.remove(key)

                // Dropping the emptied store means later lookups return null at once and saveState
                // has nothing left to copy.
                if (restoredState.isEmpty) {

                        registry.f = null

                }

                return restore

        }

        /**
         * Passes the program and the bind-argument array from ownerState to n2.q_2.c.
         */
        @Suppress("UNCHECKED_CAST")
        override fun g(program: s2.e_2?) {

                n2.q_2.c(program, ownerState as Array<Any?>?)

        }

        /**
         * owner must be a ContentResolver. The listener built from maxEdge is given to the
         * decoder, which calls it when the image header is read. Any exception, whether from
         * opening the uri or from decoding, becomes null, so callers cannot tell a missing source
         * from a bad image.
         */
        fun loadBitmap(uri: Uri, maxEdge: Int): Bitmap? {

                return try {

                        val source = ImageDecoder.createSource(owner as ContentResolver, uri)

                        ImageDecoder.decodeBitmap(source, DecodeSizeListener(maxEdge))

                } catch (_: Exception) {

                        null

                }

        }

        // 시간·배경·랜드마크 단서로 후보를 모아 가장 그럴듯한 장소를 고른다.
        fun buildSuggestions(
                input: PhotoInput,
                known: List<MyGpsPhoto>,
                mirror: List<Candidate>,
                dismissed: Set<String>,
                myVisual: List<MyGpsPhoto>?,
        ): LocationSuggestion? {
                // Starts from a copy of mirror, so the caller's list is never changed; each clue
                // below may add at most one candidate. owner must be a function taking latitude
                // and longitude and returning a Pair of name and key or null, and ownerState must
                // be the landmark pin list.
                val candidates = ArrayList(mirror)

                // 1) 시간 — 앞뒤 2시간 안에 찍은 GPS 사진으로 위치를 추정한다.
                if (input.hasTime) {
                        // The window is 2 × 60 × 60 × 1000 = 7,200,000 ms. before is the latest
                        // known photo at or before the session time, and after is the earliest one
                        // strictly later. A photo with exactly the session timestamp therefore
                        // counts as before.
                        val sessionMs = input.takenAt
                        val before =
                                known.filter { sessionMs >= it.takenAt && sessionMs - it.takenAt <= 2 * 60 * 60 * 1000 }
                                        .maxByOrNull { it.takenAt }
                        val after =
                                known.filter { it.takenAt > sessionMs && it.takenAt - sessionMs <= 2 * 60 * 60 * 1000 }
                                        .minByOrNull { it.takenAt }
                        // Both neighbours give a same-place or interpolated candidate, one
                        // neighbour gives a single-photo candidate, and none gives nothing.
                        val timeCandidate: Candidate? =
                                if (before != null && after != null) {
                                        // 앞뒤 GPS 사진 사이의 거리(km, haversine)
                                        val latDiff = after.lat - before.lat
                                        val lngDiff = after.lng - before.lng
                                        val sinLat = sin(Math.toRadians(latDiff) / 2)
                                        val cosProduct = cos(Math.toRadians(after.lat)) * cos(Math.toRadians(before.lat))
                                        val sinLng = sin(Math.toRadians(lngDiff) / 2)
                                        // Haversine: sin²(Δlat/2) + cos·cos·sin²(Δlng/2) is
                                        // clamped to [0, 1] against rounding, and distance =
                                        // 2R·asin(√a) with R = 6371.0088 km. For example, 0.01° of
                                        // latitude apart gives about 1.11 km, which falls under
                                        // the 2 km test below.
                                        val distKm =
                                                asin(sqrt((sinLng * sinLng * cosProduct + sinLat * sinLat).coerceIn(0.0, 1.0))) *
                                                        (2 * 6371.0088)
                                        val sinceBefore = sessionMs - before.takenAt
                                        // after wins only when strictly closer in time, and a tie
                                        // goes to before. For example, before 40 minutes earlier
                                        // and after 20 minutes later picks after.
                                        val nearer = if (sinceBefore > after.takenAt - sessionMs) after else before
                                        val name = nearer.placeName
                                        // Within 2 km both photos are taken to mark one place, so
                                        // the nearer photo's name and key are used with score 0.9.
                                        if (distKm <= 2.0) {
                                                Candidate(
                                                        "time",
                                                        name,
                                                        nearer.placeKey,
                                                        nearer.lat,
                                                        nearer.lng,
                                                        0.9,
                                                        Z3.a_2.a(
                                                                "앞뒤 " + timeGapMinutes(input, before.takenAt) + "분·" +
                                                                        timeGapMinutes(input, after.takenAt) +
                                                                        "분 사이 GPS 사진이 같은 곳(" + name + ")",
                                                                "GPS photos " + timeGapMinutes(input, before.takenAt) +
                                                                        " min before and " + timeGapMinutes(input, after.takenAt) +
                                                                        " min after are at the same place (" + name + ")"
                                                        )
                                                )
                                        } else {
                                                val spanMs = (after.takenAt - before.takenAt).toDouble()
                                                // 3.6E06 is the number of milliseconds in an hour.
                                                // For example, photos 30 km apart over 1 hour give
                                                // 30 km/h and pass the test; 300 km over 1 hour
                                                // gives no time candidate.
                                                val hours = spanMs / 3.6E06
                                                // 시속 120km 이하로 움직일 수 있는 거리면 이동 중으로 본다.
                                                if (hours > 0.0 && distKm / hours <= 120.0) {
                                                        // 두 GPS 사진 사이를 시간 비율로 이동한 좌표 산출
                                                        val t = sinceBefore / spanMs
                                                        // Straight linear interpolation in degrees. For
                                                        // example, before at 0 min and lat 37.0, after at 60
                                                        // min and lat 37.5, and a session at 15 min give t =
                                                        // 0.25 and lat 37.125.
                                                        val lat = latDiff * t + before.lat
                                                        val lng = lngDiff * t + before.lng
                                                        @Suppress("UNCHECKED_CAST")
                                                        val place = (owner as (Double, Double) -> Any?).invoke(lat, lng) as Pair<*, *>?
                                                        if (place != null) {
                                                                Candidate(
                                                                        "time",
                                                                        place.first as String,
                                                                        place.second as String,
                                                                        lat,
                                                                        lng,
                                                                        0.6,
                                                                        Z3.a_2.a(
                                                                                "이동 중: 앞뒤 GPS 사진 사이를 시간 비율로 보간",
                                                                                "On the move: interpolated by time between the GPS photos before and after"
                                                                        )
                                                                )
                                                        } else {
                                                                null
                                                        }
                                                } else {
                                                        null
                                                }
                                        }
                                } else {
                                        // Exactly one neighbour exists here, so nearer is
                                        // whichever one was found.
                                        val nearer = before ?: after
                                        if (nearer == null) {
                                                null
                                        } else {
                                                val name = nearer.placeName
                                                // Minutes are truncated, so a gap of 30 min 59 s
                                                // counts as 30 and still gets 0.75.
                                                val centerGap = timeGapMinutes(input, nearer.takenAt)
                                                Candidate(
                                                        "time",
                                                        name,
                                                        nearer.placeKey,
                                                        nearer.lat,
                                                        nearer.lng,
                                                        // 가까울수록 신뢰↑, 멀어지면 같은 장소 단서도
                                                        // 약해진다는 뜻이라 점수를 낮게 친다.
                                                        if (centerGap <= 30L) 0.75 else 0.5,
                                                        Z3.a_2.a(
                                                                "${centerGap}분 ${if (nearer === before) "전" else "후"}에 찍은 GPS 사진(${name})",
                                                                "A GPS photo taken ${centerGap} min ${if (nearer === before) "earlier" else "later"} (${name})"
                                                        )
                                                )
                                        }
                                }
                        if (timeCandidate != null) {
                                candidates.add(timeCandidate)
                        }
                }

                // Both the similar-photo clue and the landmark clue need the query embedding;
                // without it only the time clue and mirror remain.
                input.embedding?.let { queryEmbedding ->
                        // 2) 같은 장소 — 배경이 비슷한 내 다른 사진을 코사인 유사도로 찾아
                        //    장소별로 묶고 가장 무게가 큰 장소를 고른다.
                        if (!input.skipSimilar) {
                                // A non-null myVisual is used as given, even when empty. Otherwise
                                // all known photos that are not hidden are searched.
                                val sources = myVisual ?: known.filter { !it.hidden }
                                // The query's norm is computed once and reused for every
                                // comparison.
                                val qNorm = sqrt(queryEmbedding.fold(0f) { sum, x -> sum + x * x })
                                val scored =
                                        sources
                                                .mapNotNull { photo ->
                                                        val emb = photo.embedding ?: return@mapNotNull null
                                                        // Photos with no embedding, or with one of a
                                                        // different length, cannot be compared and are
                                                        // skipped.
                                                        if (emb.size != queryEmbedding.size)
                                                                return@mapNotNull null
                                                        var dot = 0f
                                                        var aNorm2 = 0f
                                                        for (i in emb.indices) {
                                                                dot += queryEmbedding[i] * emb[i]
                                                                aNorm2 += emb[i] * emb[i]
                                                        }
                                                        val cosine =
                                                                dot / (sqrt(aNorm2) * qNorm + 1e-9f)
                                                        // Only matches at or above 0.85 count, and only the
                                                        // ten strongest are kept.
                                                        if (cosine >= 0.85f) Pair(photo, cosine) else null
                                                }
                                                .sortedByDescending { it.second }
                                                .take(10)
                                if (scored.isNotEmpty()) {
                                        val weights =
                                                scored.groupBy { it.first.placeKey }
                                                        .mapValues { (_, v) -> v.sumOf { it.second.toDouble() - 0.75 } }
                                        val best = weights.maxBy { it.value }
                                        val key = best.key
                                        // prior is the winning place's share of all weight. For
                                        // example, A with 0.95 and 0.90 weighs 0.35 and B with
                                        // 0.88 weighs 0.13, so A wins with prior 0.35 / 0.48 ≈
                                        // 0.73.
                                        val prior = best.value / weights.values.sum()
                                        // scored is sorted in descending order, so this is the
                                        // winning place's strongest match.
                                        val bestMatch = scored.first { it.first.placeKey == key }
                                        // Continuing the example: (0.95 − 0.85) × 2 + 0.45 = 0.65,
                                        // inside [0.45, 0.85], times 0.73 gives about 0.47.
                                        val confidence =
                                                ((bestMatch.second - 0.85f) * 2 + 0.45).coerceIn(0.45, 0.85) * prior
                                        val count = scored.count { it.first.placeKey == key }
                                        val representative = bestMatch.first
                                        val name = representative.placeName
                                        candidates.add(
                                                Candidate(
                                                        "similar",
                                                        name,
                                                        key,
                                                        representative.lat,
                                                        representative.lng,
                                                        confidence,
                                                        Z3.a_2.a(
                                                                "배경이 비슷한 내 사진 ${count}장이 ${name}에서 찍혔어요",
                                                                "${count} of my photos with a similar background were taken at ${name}"
                                                        )
                                                )
                                        )
                                }
                        }

                        // 3) 랜드마크 — 핀 사진 임베딩과의 내적이 가장 큰 핀을 찾는다.
                        //    최상위와 거의 같은 점수의 핀들이 다른 지역이면 추천하지 않는다.
                        @Suppress("UNCHECKED_CAST")
                        val pinPhotos = ownerState as List<LandmarkPin>
                        // Pins are ranked by their raw dot product with the query, with no
                        // normalisation, walking the query's length.
                        if (pinPhotos.isNotEmpty()) {
                                val ranked =
                                        pinPhotos
                                                .map { pin ->
                                                        var dot = 0f
                                                        for (i in queryEmbedding.indices) {
                                                                dot += pin.embedding[i] * queryEmbedding[i]
                                                        }
                                                        Pair(pin, dot)
                                                }
                                                .sortedByDescending { it.second }
                                val (top, topSim) = ranked.first()
                                // A top score below 0.15 produces no landmark candidate.
                                if (!(topSim < 0.15f)) {
                                        val closeGroup =
                                                ranked.drop(1).takeWhile { topSim - it.second < 0.012f }
                                        val landmark: Candidate? =
                                                if (
                                                        closeGroup.any {
                                                                // The region is the key's text before its first
                                                                // space, or the whole key if there is none. Close
                                                                // pins from different regions make the match
                                                                // ambiguous, so no candidate is made.
                                                                it.first.placeKey.substringBefore(' ') !=
                                                                        top.placeKey.substringBefore(' ')
                                                        }
                                                ) {
                                                        null
                                                } else {
                                                        val second = ranked.getOrNull(1)
                                                        // The gap to the runner-up is measured even when
                                                        // that pin is outside the close group, and is 0 when
                                                        // there is only one pin.
                                                        val gap = topSim - (second?.second ?: 0f)
                                                        if (closeGroup.any { it.first.placeKey != top.placeKey }) {
                                                                // 같은 지역의 여러 핀이 겨루면 지역 이름으로 묶는다.
                                                                val region = top.placeKey.substringBefore(' ')
                                                                // For example, topSim 0.20 gives 0.05 × 6 + 0.4 =
                                                                // 0.70, which is clamped to 0.65.
                                                                val score = ((topSim - 0.15f) * 6 + 0.4).coerceIn(0.4, 0.65)
                                                                Candidate(
                                                                        "landmark",
                                                                        region,
                                                                        region,
                                                                        top.lat,
                                                                        top.lng,
                                                                        score,
                                                                        Z3.a_2.a(
                                                                                "랜드마크: ${top.title} 또는 ${closeGroup.first().first.title} (${region})",
                                                                                "Landmark: ${top.title} or ${closeGroup.first().first.title} (${region})"
                                                                        )
                                                                )
                                                        } else {
                                                                val score =
                                                                        ((topSim - 0.15f) * 6 + 0.45 + gap * 5).coerceIn(0.45, 0.8)
                                                                Candidate(
                                                                        "landmark",
                                                                        top.placeName,
                                                                        top.placeKey,
                                                                        top.lat,
                                                                        top.lng,
                                                                        score,
                                                                        Z3.a_2.a(
                                                                                "랜드마크: ${top.title}",
                                                                                "Landmark: ${top.title}"
                                                                        )
                                                                )
                                                        }
                                                }
                                        if (landmark != null) {
                                                candidates.add(landmark)
                                        }
                                }
                        }
                }

                // dismissed에 있는 장소는 이미 닫은 제안이라 다시 보여주지 않는다.
                val valid = candidates.filterNot { it.placeKey in dismissed }
                // Returns null when no clue produced a candidate and mirror was empty, or when
                // every candidate's place was dismissed.
                if (valid.isEmpty()) return null

                // 같은 장소의 후보들은 1 - ∏(1 - score)로 합친다.
                val byPlace = valid.groupBy { it.placeKey }
                val merged =
                        byPlace.mapValues { 1 -
                                        it.value.fold(1.0) { acc, s -> acc * (1.0 - s.score) } }
                val ranked = merged.entries.sortedByDescending { it.value }
                val topPlace = ranked[0]
                // For example, top 0.96 with a runner-up at 0.5 gives 0.96 × (1 − 0.25) = 0.72;
                // with no runner-up the top value is kept whole.
                val second = ranked.getOrNull(1)
                // 2위 장소가 강할수록 1위의 확신을 깎는다.
                val confidence =
                        topPlace.value * (1.0 - (second?.value ?: 0.0) * 0.5)
                // The strongest candidate of the winning place supplies the name and coordinates;
                // maxBy keeps the first one on a tie.
                val representative =
                        valid.filter { it.placeKey == topPlace.key }
                                .maxBy { it.score }
                // Continuing the example, 0.72 falls in [0.5, 0.8) and gives Ask.
                val mode =
                        when {
                                confidence >= 0.8 -> SuggestionMode.High
                                confidence >= 0.5 -> SuggestionMode.Ask
                                else -> SuggestionMode.Low
                        }
                // The evidence list holds every surviving candidate for the winning place, mirror
                // entries included.
                return LocationSuggestion(
                        input.id,
                        representative.placeName,
                        topPlace.key,
                        representative.lat,
                        representative.lng,
                        confidence,
                        mode,
                        valid.filter { it.placeKey == topPlace.key }
                )
        }

        @Suppress("UNCHECKED_CAST")
        fun getInvoker(): Function2<Any?, Any?, Any?> {

                // Unchecked cast; argument types are not checked until the function runs.
                return owner as Function2<Any?, Any?, Any?>

        }

        /**
         * Returns the query or path string, depending on the constructor used.
         */
        override fun k(): String? {

                return owner as String?

        }

        /**
         * Scans the registry's entries under the same lock that registerProvider and saveState
         * hold, so it never sees a half-finished registration. Entries with a null provider are
         * passed over.
         */
        fun findProvider(key: String): o2.d_2? {

                val registry = owner as q2.a_2

                synchronized(registry.c) {

                        for ((entryKey, provider) in registry.d) {

                                if (entryKey == key && provider != null) {

                                        return provider

                                }

                        }

                        return null

                }

        }

        // 파일 채널을 열어 잠근다. 실패하면 채널을 닫고 예외로 알린다.
        @Throws(IOException::class)
        fun lock() {

                val path = owner as String

                // A channel already held means the lock is taken, so repeated calls neither reopen
                // nor relock.
                if (ownerState as FileChannel? == null) {

                        try {

                                val file = File(path)

                                file.parentFile?.mkdirs()

                                // Opening a FileOutputStream creates the file, or truncates it if
                                // it exists.
                                val channel = FileOutputStream(file).channel

                                // Stored before lock() so the failure path below can close the
                                // channel.
                                ownerState = channel

                                // FileChannel.lock blocks until an exclusive lock on the whole
                                // file is granted; the lock lasts while the channel stays open.
                                channel?.lock()

                        } catch (e: Throwable) {

                                (ownerState as FileChannel?)?.close()

                                // Clearing the slot lets a later lock() try again from scratch.
                                ownerState = null

                                throw IllegalStateException("Unable to lock file: '" + path + "'.", e)

                        }

                }

        }

        /**
         * The wrapped platform callback is told first, using the wrapped mode; the delegate's
         * state is updated only afterwards.
         */
        fun onDestroyActionMode(mode: l.a_2) {

                val wrapper = owner as J2.h_2

                (wrapper.e as ActionMode.Callback).onDestroyActionMode(wrapper.p(mode))

                val delegate = ownerState as j.s_2

                if (delegate.r != null) {

                        delegate.i_3.decorView.removeCallbacks(delegate.s)

                }

                // Any earlier delegate.t gets b() before the object from G1.I_2.a, set to 0.0f,
                // takes its place, with j.k(this, 2) passed to its d().
                if (delegate.q != null) {

                        delegate.t?.b()

                        val fadeOut = G1.I_2.a(delegate.q)

                        fadeOut.a(0.0f)

                        delegate.t = fadeOut

                        fadeOut.d(j.k(this, 2))

                }

                // After delegate.p is cleared, insets are requested again and delegate.y() runs
                // last.
                delegate.p = null

                delegate.w.requestApplyInsets()

                delegate.y()

        }

        /**
         * Insets are requested before the wrapped callback sees the prepare call.
         */
        fun onPrepareActionMode(mode: l.a_2, menu: Menu): Boolean {

                (ownerState as j.s_2).w.requestApplyInsets()

                val wrapper = owner as J2.h_2

                val callback = wrapper.e as ActionMode.Callback

                val wrappedMode = wrapper.p(mode)

                val menus = wrapper.g as r.V_2

                // The menu wrapper is cached per platform menu, so later prepares for the same
                // Menu reuse one wrapper.
                var wrappedMenu = menus.get(menu) as Menu?

                if (wrappedMenu == null) {

                        wrappedMenu = m.B_2(wrapper.c as Context, menu as m.m_2)

                        menus.put(menu, wrappedMenu)

                }

                return callback.onPrepareActionMode(wrappedMode, wrappedMenu)

        }

        fun attach() {

                (owner as q2.a_2).a()

        }

        /**
         * Must run while the lifecycle owner is below STARTED and only once per registry.
         * registry.a() runs first when registry.e is false.
         */
        fun performRestore(bundle: Bundle?) {

                val registry = owner as q2.a_2

                val lifecycleOwner = registry.a

                if (!registry.e) {

                        registry.a()

                }

                if (lifecycleOwner.h().c.compareTo(Lifecycle.State.STARTED) >= 0) {

                        throw IllegalStateException("performRestore cannot be called when owner is " + lifecycleOwner.h().c)

                }

                if (registry.g) {

                        throw IllegalStateException("SavedStateRegistry was already restored.")

                }

                // A bundle without the fixed key still marks the registry as restored, but leaves
                // no data to consume.
                registry.f =
                        if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key"))
                                u1.z_2.q("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
                        else null

                registry.g = true

        }

        fun saveState(outBundle: Bundle) {

                val registry = owner as q2.a_2

                // Starts from an empty bundle built by E2.C_2.i with no pairs.
                val state = E2.C_2.i(*arrayOf<Pair<String, Any?>>())

                val restoredState = registry.f

                if (restoredState != null) {

                        // Restored keys that were never consumed are carried forward, so state
                        // survives across more than one save.
                        state.putAll(restoredState)

                }

                synchronized(registry.c) {

                        for ((key, provider) in registry.d) {

                                // Runs after the restored copy, so a provider's output replaces a
                                // restored entry with the same key.
                                n2.r_2.v(state, key, provider.a())

                        }

                }

                // When there is nothing to save, outBundle is left untouched.
                if (!state.isEmpty) {

                        n2.r_2.v(outBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", state)

                }

        }

        /**
         * Checking and inserting under one lock means two callers cannot both register the same
         * key; the second one throws.
         */
        fun registerProvider(key: String, provider: o2.d_2) {

                val registry = owner as q2.a_2

                synchronized(registry.c) {

                        if (registry.d.containsKey(key)) {

                                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")

                        }

                        registry.d.put(key, provider)

                }

        }

        fun registerRecreatedClass() {

                // registry.h gates this action; when it is false the call throws.
                if (!(owner as q2.a_2).h) {

                        throw IllegalStateException("Can not perform this action after onSaveInstanceState")

                }

                val recreator = ownerState as o2.a_2?

                ownerState = recreator ?: o2.a_2(this)

                try {

                        // Reflection confirms a no-argument constructor exists before the class
                        // name is recorded.
                        androidx.lifecycle.l_2::class.java.getDeclaredConstructor()

                } catch (e: NoSuchMethodException) {

                        throw IllegalArgumentException(
                                "Class " + androidx.lifecycle.l_2::class.java.simpleName +
                                        " must have default constructor in order to be automatically recreated",
                                e
                        )

                }

                val current = ownerState as o2.a_2?

                if (current != null) {

                        // The fully qualified class name is added to the recreator's collection.
                        current.a.add(androidx.lifecycle.l_2::class.java.name)

                }

        }

        companion object {

                @JvmStatic
                fun timeGapMinutes(input: PhotoInput, otherMs: Long): Long =
                        abs(otherMs - input.takenAt) / 60000

        }

}
