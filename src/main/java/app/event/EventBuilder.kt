/*
 * Rebuilds the photo event tables, location estimates and relation facts from the current database
 * in one pass. The user's confirmed and rejected places are applied first. EventGrouper then turns
 * the photos into events, finds home and work, and passes location hints inside each event.
 * PhotoSessionHelper estimates places for photos without coordinates, checked against the newest
 * located photos. A fingerprint cache in a file next to the database skips photos whose inputs
 * have not changed. Events, estimates and facts are written last, and the cache file is saved only
 * after the estimates have been saved.
 */
package app.event

import android.util.Log
import com.telvoto.app.data.db.MemoryDatabase
import app.geo.Cue
import geo.EstimateLevel
import geo.ReferencePhoto
import geo.TargetPhoto
import i18n.Bilingual
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import photo.Embeddings
import photo.EventPhotoEntity
import app.photo.FactEntity
import photo.LocationEstimateEntity
import app.photo.EventEntity
import app.photos.PhotoSessionHelper
import app.geo.Estimate
import app.photo.ConceptLink
import app.photo.HighEstimate
import app.photo.KeyAi
import app.photo.KeyTitle
import app.photo.PhotoEntity
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.time.MonthDay
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects

/**
 * 이벤트 빌드 + 위치 추정.
 * 그룹화는 [EventGrouper].
 * 추정 캐시: 지문이 같은 사진은 재계산 스킵.
 */
object EventBuilder {

    /**
     * Predicates wiped before step 7 writes them again, so facts from events or profiles that no
     * longer exist do not remain; "takenAt" is left out and is replaced per photo instead.
     */
    private val RELATION_KEYS = listOf(
        "partOf", "participant", "locatedIn", "eventType", "estimatedAt",
        "oftenWith", "home", "work", "sameAs", "relation", "birthday"
    )
    /**
     * Guards rebuildTimed so two rebuilds never interleave their delete-and-rewrite steps.
     */
    private val lock = Mutex()

    /**
     * 캐시 구조: mediaId(Long) → estimationFingerprint(Int) ; 같은 fingerprint면 재계산 스킵.
     */

    private fun cacheFile(repo: MemoryDatabase): File {
        // DB 파일과 같은 폴더에 둔다
        val dbPath = repo.openHelper.writableDatabase.path!!
        // Cache layout: an int count, then that many (long mediaId, int fingerprint) pairs;
        // readCache and writeCache must agree on it.
        return File(File(dbPath).parentFile, "estimate_cache.bin")
    }

    /**
     * Ids go into the IN list 500 at a time; they are Longs, so only digits reach the SQL. Empty
     * input runs no query and returns an empty map.
     */
    private fun loadEmbeddings(repo: MemoryDatabase, ids: List<Long>): HashMap<Long, FloatArray> {
        val map = HashMap<Long, FloatArray>()
        val db = repo.openHelper.writableDatabase
        for (batch in ids.chunked(500)) {
            db.query("SELECT mediaId, vector FROM photo_embedding WHERE mediaId IN (${batch.joinToString(",")})").use { cur ->
                while (cur.moveToNext()) {
                    map[cur.getLong(0)] = Embeddings.fromBlob(cur.getBlob(1))
                }
            }
        }
        return map
    }

    /**
     * A missing, truncated or corrupt file yields an empty map. The caller treats that as a cold
     * start: it clears the estimates and estimates every pending photo again.
     */
    private fun readCache(file: File): HashMap<Long, Int> {
        return try {
            DataInputStream(file.inputStream().buffered()).use { c ->
                val n = c.readInt()
                val map = HashMap<Long, Int>(n * 2)
                repeat(n) {
                    val id = c.readLong()
                    val fp = c.readInt()
                    map[id] = fp
                }
                map
            }
        } catch (_: Throwable) {
            HashMap<Long, Int>()
        }
    }

    /** " · "가 들어간 라벨은 그대로, 나머지는 공백 단위로 나눈 키로 정규화. */
    fun normalizePlace(city: String): String =
        if (" · " in city) "place:label/$city" else "place:KR/${city.split(' ').filter { it.isNotBlank() }.joinToString("/")}"

    /**
     * True when the photo has at least one label from labelSet; photos with no labels give false.
     */
    private fun anyLabelIn(labels: Map<Long, List<String>>, labelSet: Set<String>, mediaId: Long): Boolean {
        val l = labels[mediaId].orEmpty()
        return l.isNotEmpty() && l.any { it in labelSet }
    }

    /**
     * Hashes everything the estimate for one photo depends on: the global tick, whether a vector
     * exists, whether it shows people, its event cue and its rejected cities. Cue confidence is
     * truncated to whole percent, so 0.853 and 0.859 both give 85. Rejected cities are sorted, so
     * their order does not change the hash.
     */
    private fun fingerprint(
        tick: Int,
        embedded: HashSet<Long>,
        locs: HashMap<Long, Cue>,
        rejected: Map<Long, List<String>>,
        labs: Map<Long, List<String>>,
        subjectLabels: Set<String>,
        mediaId: Long,
    ): Int {
        val loc = locs[mediaId]?.let { "${it.city}|${it.label}|${(it.confidence * 100).toInt()}" }
        return Objects.hash(
            tick,
            mediaId in embedded,
            anyLabelIn(labs, subjectLabels, mediaId),
            loc,
            rejected[mediaId]?.sorted(),
        )
    }

    /**
     * Writes to a ".tmp" sibling and then renames it over the target, so a crash mid-write leaves
     * the old file intact. All errors are swallowed.
     */
    private fun writeCache(file: File, cache: HashMap<Long, Int>) {
        try {
            val tmp = File(file.parentFile, file.name + ".tmp")
            DataOutputStream(tmp.outputStream().buffered()).use { c ->
                c.writeInt(cache.size)
                cache.forEach { (id, fp) ->
                    c.writeLong(id)
                    c.writeInt(fp)
                }
            }
            tmp.renameTo(file)
        } catch (_: Throwable) {
               /* best-effort */
        }
    }


    /** 동시 재구축을 [lock]으로 직렬화하고 걸린 시간을 로그로 남긴다. */
    suspend fun rebuildTimed(repo: MemoryDatabase, photoIndex: PhotoSessionHelper?, grouper: EventGrouper): Result<Int> =
        lock.withLock {
            // Timing covers only buildEvents, measured while the lock is held.
            val t0 = System.currentTimeMillis()
            buildEvents(repo, photoIndex, grouper)
            // Wrapping Log keeps a failing log call from escaping. The Result returned holds
            // Log.i's int, not an event count.
            runCatching { Log.i("EventBuilder", "rebuild ${System.currentTimeMillis() - t0}ms") }
        }

    suspend fun rebuild(repo: MemoryDatabase, photoIndex: PhotoSessionHelper?) =
        rebuildTimed(repo, photoIndex, EventGrouper())


    /**
     * Steps run in a fixed order. Later steps read rows written by earlier ones: photos after
     * confirmed locations, places after takenAt facts, and estimates after saveEstimates.
     */
    suspend fun buildEvents(repo: MemoryDatabase, photoIndex: PhotoSessionHelper?, grouper: EventGrouper) {
        val photoDao = repo.photoDao()
        val factDao = repo.factDao()

        // 1) 사람이 확정한 위치는 사진에 반영, 거부한 도시는 추정에서 제외
        val decisions = photoDao.getLocationDecisions()
        // associateBy keeps one decision per photo, the last in list order. Rejections keep every
        // rejected city per photo.
        val confirmed = decisions.filter { it.decision == "confirmed" }.associateBy { it.mediaId }
        val rejected = decisions
            .filter { it.decision == "rejected" }
            .groupBy({ it.mediaId }, { it.city })
        for (decision in confirmed.values) {
            // Applied before getPhotos below. The fourth argument is the first word of the city,
            // for example "Seoul Mapo-gu" gives "Seoul".
            photoDao.updateLocation(decision.mediaId, decision.label, decision.city, decision.city.substringBefore(' '))
        }

        // 2) 사진별 인물·라벨
        val persons = photoDao.getFaceLinks()
            .groupBy({ it.mediaId }, { it.personId })
        val labels = photoDao.getPhotoLabels()
            .groupBy({ it.mediaId }, { it.label })

        // 3) 그룹화 입력
        val photos = photoDao.getPhotos()
        // Missing photo coordinates fall back to the confirmed decision's coordinates. The last
        // flag is false only when editState is "modified".
        val items = photos.map { p ->
            val decision = confirmed[p.id]
            PhotoItem(
                p.id,
                p.takenAt,
                p.lat ?: decision?.lat,
                p.lon ?: decision?.lon,
                p.placeLabel,
                p.path,
                p.city,
                persons[p.id].orEmpty().toSet(),
                labels[p.id].orEmpty().toSet(),
                p.editState != "modified"
            )
        }
        val itemById = items.associateBy { it.id }
        // Work is searched with home already known, so home must be found first.
        val home = grouper.findHome(items)
        val work = grouper.findWork(items, home)

        val profiles = repo.personDao().getProfiles()
        // Birthdays are stored as "MM-dd" and parsed with a "--" prefix. A malformed value becomes
        // null instead of throwing.
        val people = profiles.associate { p ->
            p.id to PersonInfo(
                p.id,
                p.name,
                p.isMe,
                p.birthday?.let { runCatching { MonthDay.parse("--$it") }.getOrNull() }
            )
        }

        // 4) 그룹
        val events = grouper.groupIntoEvents(items, home, people)
        // Pairs of people from the grouped events; they become "oftenWith" facts in step 7.
        val companions = grouper.findCompanions(events)

        // 같은 이벤트의 GPS 사진에서 위치 단서를 전파
        val cues = HashMap<Long, Cue>()
        // The city of each cue is the most common city among the event's photos, for example [A,
        // A, B] gives A. If no photo has a city, the hint label is used. A later hint for the same
        // photo overwrites an earlier one.
        for (hint in grouper.propagateLocations(events, itemById)) {
            val event = events.first { it.id == hint.eventId }
            val city = event.photoIds
                .mapNotNull { itemById[it]?.city }
                .groupingBy { it }
                .eachCount()
                .maxByOrNull { it.value }
                ?.key ?: hint.label
            val reason = Bilingual.pick(
                "같은 이벤트(${event.name})의 GPS 사진이 ${hint.label}",
                "GPS photos from the same event (${event.name}) are at ${hint.label}"
            )
            // Fixed confidence 0.85. Its truncated percent (85) feeds the fingerprint.
            cues[hint.mediaId] = Cue("event", hint.label, city, null, null, 0.85, reason)
        }

        // 5) 위치 추정: 위치가 있는 최근 사진을 기준으로
        val subjectLabels = setOf("portrait", "selfie", "group", "family", "baby", "child")
        // Ids that have a stored vector; only these are asked for in loadEmbeddings.
        val embedded = HashSet<Long>()
        repo.openHelper.writableDatabase.query("SELECT mediaId FROM photo_embedding").use { cur ->
            while (cur.moveToNext()) {
                embedded.add(cur.getLong(0))
            }
        }

        // Reference photos need coordinates (or a confirmation), a city and a place label. Only
        // the 2000 newest are kept.
        val references = photos
            .filter { (it.lat != null || confirmed.containsKey(it.id)) && it.city != null && it.placeLabel != null }
            .sortedByDescending { it.takenAt }
            .take(2000)
        val referenceVectors = loadEmbeddings(repo, references.map { it.id }.filter { it in embedded })
        val located = references.map { p ->
            val decision = confirmed[p.id]
            // The `!!` cannot throw because the filter above requires city and placeLabel. A
            // missing coordinate pair becomes 0.0.
            ReferencePhoto(
                p.id,
                p.takenAt,
                p.lat ?: decision?.lat ?: 0.0,
                p.lon ?: decision?.lon ?: 0.0,
                p.city!!,
                p.placeLabel!!,
                referenceVectors[p.id],
                anyLabelIn(labels, subjectLabels, p.id)
            )
        }
        // The same references minus those flagged with a people label, passed as a separate pool.
        val locatedWithoutPeople = located.filter { !it.hasPeople }

        // Without a photoIndex, the estimator gets an encoder that always returns null and no
        // scene queries.
        val estimator = PhotoSessionHelper(
            photoIndex?.encoder ?: { _, _ -> null },
            photoIndex?.sceneQueries ?: emptyList<app.geo.Landmark>()
        )
        // 기준 데이터가 크게 바뀌면 모든 지문이 달라진다
        val tick = Objects.hash(
            located.size / 100,
            referenceVectors.size / 100,
            located.firstOrNull()?.id,
            photoIndex?.sceneQueries?.size ?: 0,
        )

        // Only photos with no latitude and no confirmation are estimated.
        val pending = photos.filter { it.lat == null && !confirmed.containsKey(it.id) }
        val file = cacheFile(repo)
        val cache = readCache(file)
        // An empty cache means no fingerprints to compare. Every pending photo will be estimated
        // again anyway, so old estimates are dropped first.
        if (cache.isEmpty()) {
            photoDao.clearEstimates()
        }

        val pendingIds = HashSet<Long>()
        for (p in pending) {
            pendingIds.add(p.id)
        }
        // Cached photos that are no longer pending (they got GPS, were confirmed or were deleted)
        // leave the cache. Their estimates are cleared through `cleared`.
        val stale = cache.keys.filter { it !in pendingIds }
        for (id in stale) {
            cache.remove(id)
        }
        val toEstimate = pending.filter {
            // A photo is estimated when it has no cached fingerprint or its fingerprint differs.
            cache[it.id] != fingerprint(tick, embedded, cues, rejected, labels, subjectLabels, it.id)
        }
        runCatching { Log.i("EventBuilder", "estimate ${toEstimate.size} of ${pending.size} photos") }

        val estimates = ArrayList<LocationEstimateEntity>()
        val cleared = ArrayList<Long>(stale)
        // Vectors are loaded per chunk of 400, so only one chunk's embeddings are held at a time.
        for (chunk in toEstimate.chunked(400)) {
            val vectors = loadEmbeddings(repo, chunk.map { it.id }.filter { it in embedded })
            for (p in chunk) {
                val target = TargetPhoto(
                    p.id,
                    p.takenAt,
                    p.editState != "modified",
                    vectors[p.id],
                    anyLabelIn(labels, subjectLabels, p.id)
                )
                // Low-level results are dropped here and handled the same as no result.
                val estimate = estimator.buildSuggestions(
                    target,
                    located,
                    listOfNotNull(cues[p.id]),
                    rejected[p.id].orEmpty().toSet(),
                    locatedWithoutPeople
                )?.takeIf { it.level != EstimateLevel.Low }
                if (estimate != null) {
                    estimates.add(
                        LocationEstimateEntity(
                            estimate.confidence,
                            estimate.level.score,
                            estimate.mediaId,
                            estimate.lat,
                            estimate.lon,
                            estimate.city,
                            estimate.label,
                            estimate.reason
                        )
                    )
                } else {
                    // Listed for clearing, so an older estimate for this photo is removed.
                    cleared.add(p.id)
                }
                // Recorded whatever the outcome. A photo with no usable estimate is not tried
                // again until its inputs or the tick change.
                cache[p.id] = fingerprint(tick, embedded, cues, rejected, labels, subjectLabels, p.id)
            }
        }

        // 6) 이벤트 정보 저장
        val titles = photoDao.getEventTitles().associate { it.eventId to it.title }
        val annotations = photoDao.getEventAnnotations().associateBy { it.eventId }
        val eventRows = events.map { e ->
            EventEntity(
                e.id,
                e.type.name,
                e.name,
                titles[e.id],
                annotations[e.id]?.title,
                annotations[e.id]?.summary,
                annotations[e.id]?.mood,
                annotations[e.id]?.keywords,
                e.dateLabel,
                e.ruleId,
                e.startTime,
                e.endTime,
                e.locationLabel,
                e.photoIds.size,
                e.personIds.size,
                e.coverPhotoId
            )
        }
        val eventPhotos = events.flatMap { e -> e.photoIds.map { EventPhotoEntity(e.id, it) } }
        // Events and their photo links are replaced together, then the estimates. The cache is
        // written last: if either DAO call throws, the old cache stays and the next run estimates
        // those photos again.
        photoDao.replaceEvents(eventRows, eventPhotos)
        photoDao.saveEstimates(estimates, cleared)
        writeCache(file, cache)

        // 7) 관계 사실 다시 쓰기
        for (predicate in RELATION_KEYS) {
            // Each listed predicate is deleted across all subjects; everything below inserts them
            // again from current data.
            factDao.deleteByPredicate(predicate)
        }
        for (decision in confirmed.values) {
            // Each confirmed photo gets exactly one user "takenAt" fact with the normalized city,
            // replacing the ones it had before.
            val subject = "photo:${decision.mediaId}"
            val facts = listOf(
                FactEntity(
                    subject = "photo:${decision.mediaId}",
                    predicate = "takenAt",
                    obj = normalizePlace(decision.city),
                    source = "user",
                    ruleId = "R9"
                )
            )
            factDao.replaceFacts(subject, "takenAt", facts)
        }

        // Read after the takenAt rewrite, so confirmed places count. Keys are "photo:<id>"
        // subjects.
        val places = factDao.getPhotoPlaces().associate { it.subject to it.obj }
        val facts = ArrayList<FactEntity>()
        for (e in events) {
            val eventKey = "event:${e.id}"
            facts.add(FactEntity(subject = eventKey, predicate = "eventType", obj = "EventType:${e.type.name}", source = "rule", ruleId = e.ruleId))
            for (id in e.photoIds) {
                facts.add(FactEntity(subject = "photo:$id", predicate = "partOf", obj = eventKey, source = "rule", ruleId = e.ruleId))
            }
            for (personId in e.personIds) {
                facts.add(FactEntity(subject = eventKey, predicate = "participant", obj = "person:$personId", source = "rule", ruleId = e.ruleId))
            }
            // 이벤트 사진들의 가장 흔한 장소
            val place = e.photoIds
                .mapNotNull { places["photo:$it"] }
                .groupingBy { it }
                .eachCount()
                .maxByOrNull { it.value }
                ?.key
            if (place != null) {
                facts.add(FactEntity(subject = eventKey, predicate = "locatedIn", obj = place, source = "rule", ruleId = e.ruleId))
            }
        }
        // Reads the estimates just saved. A null confidence becomes 0.8.
        for (row in photoDao.getEstimates()) {
            facts.add(
                FactEntity(
                    subject = "photo:${row.mediaId}",
                    predicate = "estimatedAt",
                    obj = normalizePlace(row.city),
                    confidence = row.confidence ?: 0.8,
                    source = "rule",
                    ruleId = "F10"
                )
            )
        }
        // One fact per pair, in the pair's order only; no reverse fact is added.
        for ((first, second) in companions) {
            facts.add(FactEntity(subject = "person:$first", predicate = "oftenWith", obj = "person:$second", source = "rule", ruleId = "R6"))
        }
        for (p in profiles) {
            if (p.isMe) {
                facts.add(FactEntity(subject = "user:me", predicate = "sameAs", obj = "person:${p.id}", source = "user"))
            }
            val relation = p.relation
            if (relation != null) {
                facts.add(FactEntity(subject = "person:${p.id}", predicate = "relation", obj = "Relation:$relation", source = "user"))
            }
            val birthday = p.birthday
            if (birthday != null) {
                // Stored with the same "--MM-dd" prefix that the MonthDay parse above uses.
                facts.add(FactEntity(subject = "person:${p.id}", predicate = "birthday", obj = "--$birthday", source = "user"))
            }
        }
        // Locale.ROOT keeps '.' as the decimal separator. Four decimals: 37.56651 gives "37.5665".
        if (home != null) {
            facts.add(
                FactEntity(
                    subject = "user:me",
                    predicate = "home",
                    obj = String.format(Locale.ROOT, "geo:%.4f,%.4f", home.lat, home.lon),
                    confidence = 0.7,
                    source = "rule",
                    ruleId = "R7"
                )
            )
        }
        if (work != null) {
            facts.add(
                FactEntity(
                    subject = "user:me",
                    predicate = "work",
                    obj = String.format(Locale.ROOT, "geo:%.4f,%.4f", work.lat, work.lon),
                    confidence = 0.6,
                    source = "rule",
                    ruleId = "R7"
                )
            )
        }
        // All rule and profile facts are inserted in one call after the deletes above.
        factDao.insertAll(facts)
    }
}

// The builder's names for the fields of the rows, drafts and estimates it reads.
private val PhotoEntity.id get() = mediaId
private val PhotoEntity.lat get() = latitude
private val PhotoEntity.lon get() = longitude
private val PhotoEntity.city get() = placeCity
private val PhotoEntity.path get() = placeRegion
private val PhotoEntity.editState get() = takenAtSource
private val ConceptLink.label get() = conceptId
private val EventDraft.type get() = kind
private val EventDraft.name get() = title
private val EventDraft.locationLabel get() = place
private val EventDraft.ruleId get() = style
private val EventDraft.startTime get() = startAt
private val EventDraft.endTime get() = endAt
private val EventDraft.dateLabel get() = subtitle
private val EventDraft.coverPhotoId get() = coverId
private val EstimatedPlace.mediaId get() = photoId
private val EstimatedPlace.eventId get() = eventKey
private val ReferencePhoto.hasPeople get() = hidden
private val Estimate.mediaId get() = photoId
/**
 * Runs formatCues on each read; the row builder reads it once per estimate.
 */
private val Estimate.reason get() = formatCues()
private val HighEstimate.mediaId get() = id
private val KeyTitle.eventId get() = key
private val KeyTitle.title get() = userTitle
private val KeyAi.eventId get() = key
private val KeyAi.title get() = aiTitle
private val KeyAi.summary get() = aiSummary
private val KeyAi.mood get() = aiType
private val KeyAi.keywords get() = aiText
/**
 * The estimator above is built from these two casts of the helper's owner and ownerState.
 */
private val PhotoSessionHelper.encoder get() = owner as (Double, Double) -> Pair<String, String>?
@Suppress("UNCHECKED_CAST")
private val PhotoSessionHelper.sceneQueries get() = ownerState as List<app.geo.Landmark>
