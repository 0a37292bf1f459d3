/*
 * Turns favourite photos into events in two passes. The first pass strings photos taken more than
 * 50 km from home into multi-day trips. The second pass splits the remaining photos into day
 * events wherever a time or distance gap appears. Trips must be found first, because the day pass
 * reads the inTrip set of claimed photo ids to skip them. Each kept cluster gets a kind from cake
 * tags, food tags and companion counts, and buildEvent turns it into an EventDraft with a
 * localized title and subtitle, a place, persons and a cover photo. Helpers also guess home and
 * workplace from time-filtered location buckets, give each event's commonest area to its photos
 * without GPS, and count person pairs across events.
 */
package app.event

import app.photo.AppLocale
import app.util.PlaceText
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Time + distance + person heuristics → events, each with a generated title and subtitle. No model needed.
 */
class MemoryGrouper {

    /**
     * Equals 10,800,000 ms. The day pass uses it as the largest allowed gap between consecutive
     * photos, and the trip pass uses it as the limit for carrying a GPS-less photo into a trip.
     */
    private val maxGapMillis = 3 * 60 * 60 * 1000L  // new event after 3h silence → ordinary (day) events
    /**
     * Applied only when both consecutive photos have coordinates; a missing position on either
     * side counts as close.
     */
    private val maxDistanceKm = 1.0
    /**
     * Day clusters with fewer photos are dropped in flushCluster; trip streaks use their own pin
     * and day thresholds instead.
     */
    private val minEventPhotos = 5
    // Trips group by geographic + temporal PROXIMITY, NOT calendar-day boundaries — a road trip crosses
    // midnight continuously, so calendar-day clustering shreds one trip into per-day fragments. A photo
    // counts as away while it lies farther than this radius from home…
    private val clusterRadiusKm = 50.0
    // …and joins the trip while it is within this many hours of the trip's previous photo. Midnight isn't
    // special, so a trip that crosses midnight stays one trip. Longer gaps END the trip and start the next one.
    private val maxTripGapMillis = 36 * 60 * 60 * 1000L
    /**
     * Compared against per-pair counts in findFrequentCompanions; one event adds at most 1 to a
     * pair because personIds is a set.
     */
    private val minSharedCount = 5    // five or more shared events → frequent companion
    /**
     * Used only by the Gathering rule in flushCluster.
     */
    private val foodTags = setOf("food", "restaurant", "drinks", "bbq", "cafe", "dessert", "noodles", "coffee", "home")
    private val cakeTags = setOf("birthday_cake")
    /**
     * Fixed when the grouper is built; trip days, night counts, titles and birthday matching all
     * use this zone, while estimateLocation derives its own offset from longitude.
     */
    private val zone: ZoneId = ZoneId.systemDefault()

    /** Groups the favorites among [all] into trips and day events, sorted by start time. */
    fun group(
        all: List<PhotoRecord>,
        home: GeoPoint?,
        personById: LinkedHashMap<Long, PersonInfo>,
    ): List<EventDraft> {
        // Ascending takenAt order is required: both passes compare each photo with the cluster's
        // last one, and buildEvent reads first and last as start and end.
        val ordered = all
            .filter { it.isFavorite }
            .sortedBy { it.takenAt }
        val drafts = mutableListOf<EventDraft>()
        // Filled only by flushTripCluster for accepted trips; photos from rejected streaks stay
        // free for the day pass.
        val inTrip = HashSet<Long>()

        // Trip streaks, clustered by distance from home. A photo without GPS only carries the trip on
        // when it closely follows the trip's last photo.
        if (home != null) {
            // Shared buffer for the current streak; flushTripCluster clears it whether or not the
            // streak is kept.
            val trip = ArrayList<PhotoRecord>()
            for (p in ordered) {
                val lat = p.lat
                // Null when the photo has no latitude; when latitude is present, longitude is
                // expected too because of the `!!`.
                val separated = lat?.let {
                    haversineKm(home.lat, home.lon, it, p.lon!!) > clusterRadiusKm
                }
                when {
                    // Example: two away photos at 10:00 on one day and 20:00 the next day are 34 h
                    // apart and stay one trip; a 40 h gap flushes the old streak before this photo
                    // starts a new one.
                    separated == true -> {
                        // Away from home: a long silence ends the previous trip first.
                        if (trip.isNotEmpty() && p.takenAt - trip.last().takenAt > maxTripGapMillis) {
                            flushTripCluster(trip, drafts, inTrip, home, personById)
                        }
                        trip.add(p)
                    }
                    // Any photo within 50 km of home ends the streak at once and is not added to
                    // it.
                    separated == false -> flushTripCluster(trip, drafts, inTrip, home, personById)
                    // GPS absent: carry the trip if there's a real temporal link.
                    else -> if (trip.isNotEmpty() && p.takenAt - trip.last().takenAt <= maxGapMillis) {
                        // Only the 3 h gap applies here, not the 36 h one. A GPS-less photo with
                        // no open streak is ignored by this pass, and carried photos do not count
                        // toward the pin minimum.
                        trip.add(p)
                    }
                }
            }
            // Flushes a streak still open when the photos run out.
            flushTripCluster(trip, drafts, inTrip, home, personById)
        }

        val cluster = ArrayList<PhotoRecord>()
        // Day pass over the same ordered favourites. Photos already in an accepted trip split the
        // day cluster around them.
        for (p in ordered) {
            val loggedTrip = inTrip.contains(p.id)
            val lat = p.lat
            // Photos already claimed by a trip end the current day cluster.
            if (loggedTrip) { flushCluster(cluster, drafts, home, personById); continue }

            val last = cluster.lastOrNull()
            val closeInTime = last != null &&
                (p.takenAt - last.takenAt) <= maxGapMillis
            // If either photo lacks a position, only the time gap can split them.
            val closeInSpace = if (last == null || lat == null) true else {
                val llat = last.lat
                if (llat == null) true
                else haversineKm(llat, last.lon!!, lat, p.lon!!) <= maxDistanceKm
            }
            // The first photo never starts a new cluster. Example: photos at 12:00 and 14:30 taken
            // 300 m apart stay together; a 16:00 photo 2 km away starts a new cluster.
            val startsNew = last != null && !(closeInTime && closeInSpace)
            if (startsNew) flushCluster(cluster, drafts, home, personById)
            cluster.add(p)
        }
        // Flushes the trailing cluster, which may hold fewer than the minimum photos and then be
        // dropped.
        flushCluster(cluster, drafts, home, personById)

        // Trips were appended before day events, so this sort interleaves both kinds by start
        // time.
        return drafts.sortedBy { it.startAt }
    }

    /**
     * For each event, the most common area among its photos is assigned to the event's photos that have
     * no GPS position.
     */
    fun placesForUnpinnedPhotos(events: List<EventDraft>, photos: Map<Long, PhotoRecord>): ArrayList<InferredPlace> {
        val out = ArrayList<InferredPlace>()
        for (event in events) {
            // Counts area values over the event's photos; ids missing from the map or photos
            // without an area are skipped.
            val area = event.photoIds.mapNotNull { photos[it]?.area }
                .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
            // Events where no photo has an area add nothing.
            val inferred = if (area != null) {
                // An id not found in the map also passes this filter, since a missing photo yields
                // a null latitude.
                event.photoIds
                    .filter { photos[it]?.lat == null }
                    .map { InferredPlace(it, area, eventKey = event.id) }
            } else {
                emptyList()
            }
            out.addAll(inferred)
        }
        return out
    }

    /** Most common location at night or on weekends. */
    fun estimateHome(ordered: ArrayList<PhotoRecord>): GeoPoint? =
        estimateLocation(ordered, null) { hour, day ->
            hour >= 22 || hour < 7 || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY
        }

    /** Most common location during working hours on weekdays, away from [home]. */
    fun estimateWorkplace(ordered: ArrayList<PhotoRecord>, home: GeoPoint?): GeoPoint? =
        estimateLocation(ordered, home) { hour, day -> hour in 9..17 && day !in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY) }

    /**
     * Buckets positioned photos into grid cells after a time-of-day and day-of-week filter. It
     * picks the cell seen on the most distinct days, breaking ties by photo count, and returns
     * that cell's mean position only if it holds at least 5 photos over at least 3 days.
     */
    private fun estimateLocation(
        ordered: ArrayList<PhotoRecord>,
        home: GeoPoint?,
        isAwayFromLocation: (hour: Int, day: DayOfWeek) -> Boolean,
    ): GeoPoint? {
        val spots = HashMap<Pair<Int, Int>, MutableList<PhotoRecord>>()
        val dateById = HashMap<Long, LocalDate>()
        for (p in ordered) {
            val lat = p.lat
            val lon = p.lon
            if (lat == null || lon == null) continue
            // Local time approximated from longitude (15° per hour).
            val localTime = Instant.ofEpochMilli(p.takenAt)
                .atOffset(ZoneOffset.ofTotalSeconds(lon.times(240).roundToInt().coerceIn(-64_800, 64_800)))
            // The offset above is lon × 240 s; for example, longitude 127.0 gives 30,480 s
            // (+08:28), and the coercion keeps it within the ±18 h (64,800 s) range ZoneOffset
            // accepts.
            val h = localTime.hour
            val day = localTime.dayOfWeek
            if (!isAwayFromLocation(h, day)) continue
            // Only takes effect when a home is passed, as estimateWorkplace does; points within 1
            // km of home are excluded.
            if (home != null && haversineKm(home.lat, home.lon, lat, lon) < 1.0) continue
            // Cells are 0.01° wide: latitude 37.5665 falls in cell 3757.
            val bucket = lat.times(100).roundToInt() to lon.times(100).roundToInt()
            spots.getOrPut(bucket) { ArrayList() }.add(p)
            // Stored by id so distinctDays can count local dates per bucket.
            dateById[p.id] = localTime.toLocalDate()
        }
        // Ranking is by distinct days first, then by photo count.
        val top = spots.values.maxWithOrNull(
            compareBy<List<PhotoRecord>>({ distinctDays(dateById, it) }, { it.size })
        ) ?: return null
        return if (top.size < 5 || distinctDays(dateById, top) < 3) null
        else GeoPoint(top.mapNotNull { it.lat }.average(), top.mapNotNull { it.lon }.average())
    }

    /**
     * Photos with no recorded date are ignored; repeated dates count once.
     */
    private fun distinctDays(dateById: HashMap<Long, LocalDate>, photos: List<PhotoRecord>): Int =
        photos.mapNotNull { dateById[it.id] }.distinct().size

    private fun flushCluster(
        cluster: MutableList<PhotoRecord>,
        out: MutableList<EventDraft>,
        home: GeoPoint?,
        personById: LinkedHashMap<Long, PersonInfo>,
    ) {
        // Smaller clusters produce no event but are still cleared below.
        if (cluster.size >= minEventPhotos) {
            // Excludes the person flagged isMe; ids missing from personById are kept.
            val persons = cluster
                .flatMap { it.persons }
                .filterNot { personById[it]?.isMe == true }
                .toSet()
            val kind = when {
                // A cake tag wins over every other rule.
                cluster.any { it.tags.any { tag -> tag in cakeTags } } -> EventKind.Birthday
                // Requires at least 3 people other than me across the cluster, plus at least one
                // photo that has a food tag or shows at least 3 persons (a count that may include
                // me).
                persons.size >= 3 && cluster.any { it.tags.any { tag -> tag in foodTags } || it.persons.size >= 3 } -> EventKind.Gathering
                else -> EventKind.Outing
            }
            out += buildEvent(kind, cluster, home, personById)
        }
        // Always cleared, so the caller can keep reusing the same buffer.
        cluster.clear()
    }

    /**
     * Captures one proximity-clustered TRIP streak as an event (when it's substantial) and claims its photos.
     * A trip that spans several days becomes ONE event (not one per day), titled after its most common place.
     */
    private fun flushTripCluster(
        cluster: MutableList<PhotoRecord>,
        out: MutableList<EventDraft>,
        inTrip: MutableSet<Long>,
        home: GeoPoint?,
        personById: LinkedHashMap<Long, PersonInfo>,
    ) {
        // Require at least 3 GPS pins and 2 distinct days; shorter streaks stay with the day clusters.
        val awayPins = cluster.count { it.lat != null }
        // Calendar days in the system zone; GPS-less photos carried into the streak add days too.
        val days = cluster.map { Instant.ofEpochMilli(it.takenAt).atZone(zone).toLocalDate() }.distinct()
        // Rejected photos are not added to inTrip, so the day pass can still group them.
        if (awayPins < 3 || days.size < 2) { cluster.clear(); return }

        out += buildEvent(EventKind.Trip, cluster, home, personById)
        cluster.forEach { inTrip += it.id }   // belongs to THIS trip — the day-loop must not re-cluster them
        cluster.clear()
    }

    /** The person among [personIds] whose birthday lies within 3 days of [takenAt], if any. */
    private fun birthdayPersonNear(
        takenAt: Long,
        personIds: Set<Long>,
        personById: LinkedHashMap<Long, PersonInfo>,
    ): PersonInfo? {
        // The photo's date in the system zone, compared with birthdays placed in the same year.
        val date = Instant.ofEpochMilli(takenAt).atZone(zone).toLocalDate()
        // Distance to the birthday in this, the previous or the next year, so a Dec 30 birthday
        // and a Jan 2 photo are 3 days apart.
        fun daysAway(birthday: LocalDate): Long = minOf(
            abs(birthday.toEpochDay() - date.toEpochDay()),
            minOf(
                abs(birthday.minusYears(1L).toEpochDay() - date.toEpochDay()),
                abs(birthday.plusYears(1L).toEpochDay() - date.toEpochDay()),
            ),
        )
        // Includes the person flagged isMe, so my own birthday can match.
        val nearest = personIds
            .mapNotNull { personById[it] }
            .filter { it.birthday != null }
            .minByOrNull { daysAway(it.birthday!!.atYear(date.year)) }
        if (nearest != null) {
            val birthday = nearest.birthday!!.atYear(date.year)
            val candidates = listOf(birthday, birthday.minusYears(1L), birthday.plusYears(1L))
            // Example: photo on Jan 2 and birthday Dec 30; the previous-year candidate is 3 days
            // away, so the person is returned.
            if (candidates.any { abs(it.toEpochDay() - date.toEpochDay()) <= 3L }) return nearest
        }
        return null
    }

    /**
     * An explicit app language of "ko" or "en" wins; any other value falls back to the device
     * locale.
     */
    private fun isKorean(): Boolean = when (AppLocale.language) {
        "ko" -> true
        "en" -> false
        else -> Locale.getDefault().language == "ko"
    }

    /**
     * Needs a non-empty photo list in time order, as both flush functions supply.
     */
    private fun buildEvent(
        kind: EventKind,
        photos: List<PhotoRecord>,
        home: GeoPoint?,
        personById: LinkedHashMap<Long, PersonInfo>,
    ): EventDraft {
        val startAt = photos.first().takenAt
        val endAt = photos.last().takenAt
        val persons = photos.flatMap { it.persons }.toSet()
        // Each of these picks the most frequent non-null value; it is null when no photo has one.
        val topPlace = photos.mapNotNull { it.placeName }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
        val topCity = photos.mapNotNull { it.city }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
        // Area is preferred and the most common place name is the fallback.
        val eventPlace = photos.mapNotNull { it.area }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: topPlace
        val start = Instant.ofEpochMilli(startAt).atZone(zone)
        // Counts calendar days crossed in the zone: a Friday 18:00 start and a Sunday 10:00 end
        // give 2 nights and 3 days.
        val nights = (Instant.ofEpochMilli(endAt).atZone(zone).toLocalDate().toEpochDay() -
            Instant.ofEpochMilli(startAt).atZone(zone).toLocalDate().toEpochDay()).toInt()
        // First word of the place name, unless that is blank.
        val shortPlace = topPlace?.let { p -> p.substringBefore(' ').takeUnless { it.isBlank() } ?: p }

        // Title and subtitle each call isKorean() separately.
        val title = if (isKorean()) {
            val dateLabel = "${start.monthValue}\uc6d4 ${start.dayOfMonth}\uc77c"
            when (kind) {
                // trim() removes the space left at the front when neither city nor place is known.
                EventKind.Trip ->
                    "${PlaceText.displayName(topCity ?: topPlace ?: "")} \uc5ec\ud589 (${start.year}.${start.monthValue})".trim()
                // Unnamed persons fall back to a label with their id; with no match, a generic
                // birthday title is used.
                EventKind.Birthday -> birthdayPersonNear(startAt, persons, personById)?.let { person ->
                    val who = if (person.isMe) "\ub0b4" else person.name ?: "\uc778\ubb3c ${person.id}"
                    "$who \uc0dd\uc77c \u00b7 $dateLabel"
                } ?: "\uc0dd\uc77c \u00b7 $dateLabel"
                EventKind.Gathering -> listOfNotNull("\ubaa8\uc784", shortPlace, dateLabel).joinToString(" \u00b7 ")
                // listOfNotNull drops a missing place, leaving only the date label.
                EventKind.Outing -> listOfNotNull(shortPlace, dateLabel).joinToString(" \u00b7 ")
            }
        } else {
            // For example "Mar 5".
            val dateLabel = "${MONTH_NAMES[start.monthValue - 1]} ${start.dayOfMonth}"
            when (kind) {
                EventKind.Trip -> {
                    // City is preferred over place name; a blank display name gives the generic
                    // "Trip (Mon year)" form.
                    val shown = PlaceText.displayName(topCity ?: topPlace ?: "")
                    if (shown.isBlank()) {
                        "Trip (${MONTH_NAMES[start.monthValue - 1]} ${start.year})"
                    } else {
                        "Trip to $shown (${MONTH_NAMES[start.monthValue - 1]} ${start.year})"
                    }
                }
                EventKind.Birthday -> birthdayPersonNear(startAt, persons, personById)?.let { person ->
                    val whose = if (person.isMe) "My" else "${person.name ?: "Person ${person.id}"}'s"
                    "$whose birthday \u00b7 $dateLabel"
                } ?: "Birthday \u00b7 $dateLabel"
                EventKind.Gathering -> listOfNotNull("Gathering", shortPlace, dateLabel).joinToString(" \u00b7 ")
                EventKind.Outing -> listOfNotNull(shortPlace, dateLabel).joinToString(" \u00b7 ")
            }
        }

        // Parts are joined with " · ".
        val subtitle = if (!isKorean()) {
            buildList {
                if (kind == EventKind.Trip && home != null) {
                    // Only photos with coordinates count; if there are none, the distance part is
                    // left out but the nights part is still added.
                    val farthest = photos.mapNotNull { p ->
                        p.lat?.let { haversineKm(home.lat, home.lon, it, p.lon!!) }
                    }.maxOrNull()
                    if (farthest != null) add("${farthest.roundToInt()} km from home")
                    add("$nights ${if (nights == 1) "night" else "nights"}, ${nights + 1} days")
                } else {
                    // Integer minutes with a floor of 1, so a 30-second burst reads "1 min".
                    val minutes = (endAt - startAt) / 60000
                    add("taken in a row over ${minutes.coerceAtLeast(1L)} min")
                }
                add("${photos.size} photos")
                // Counts every person not flagged isMe, including ids missing from personById.
                val others = persons.count { personById[it]?.isMe != true }
                if (persons.isNotEmpty()) {
                    add(
                        if (persons.any { personById[it]?.isMe == true }) {
                            "me and $others ${if (others == 1) "other" else "others"}"
                        } else if (persons.size == 1) {
                            "1 person"
                        } else {
                            "${persons.size} people together"
                        }
                    )
                }
                if (kind == EventKind.Birthday) {
                    add("a birthday cake is in the photos")
                    val person = birthdayPersonNear(startAt, persons, personById)
                    if (person != null) {
                        val whose = if (person.isMe) "my" else "${person.name ?: "Person ${person.id}"}'s"
                        // The `!!` holds because birthdayPersonNear only returns persons whose
                        // birthday is set.
                        val birthday = person.birthday!!
                        add("close to $whose birthday (${MONTH_NAMES[birthday.monthValue - 1]} ${birthday.dayOfMonth})")
                    }
                }
            }.joinToString(" \u00b7 ")
        } else {
            // Builds the same parts as the English branch, but has no separate single-person
            // wording.
            buildList {
                if (kind == EventKind.Trip && home != null) {
                    val farthest = photos.mapNotNull { p ->
                        p.lat?.let { haversineKm(home.lat, home.lon, it, p.lon!!) }
                    }.maxOrNull()
                    if (farthest != null) add("\uc9d1\uc5d0\uc11c ${farthest.roundToInt()}km")
                    add("${nights}\ubc15 ${nights + 1}\uc77c")
                } else {
                    val minutes = (endAt - startAt) / 60000
                    add("${minutes.coerceAtLeast(1L)}\ubd84 \ub3d9\uc548 \uc774\uc5b4\uc11c \ucc0d\uc740 \uc0ac\uc9c4")
                }
                add("\uc0ac\uc9c4 ${photos.size}\uc7a5")
                val others = persons.count { personById[it]?.isMe != true }
                if (persons.isNotEmpty()) {
                    add(
                        if (persons.any { personById[it]?.isMe == true }) {
                            "\ub098\uc640 ${others}\uba85\uc774 \ud568\uaed8"
                        } else {
                            "${persons.size}\uba85\uc774 \ud568\uaed8"
                        }
                    )
                }
                if (kind == EventKind.Birthday) {
                    add("\uc0dd\uc77c \ucf00\uc774\ud06c\uac00 \ubcf4\uc5ec\uc694")
                    val person = birthdayPersonNear(startAt, persons, personById)
                    if (person != null) {
                        val who = if (person.isMe) "\ub0b4" else person.name ?: "\uc778\ubb3c ${person.id}"
                        val birthday = person.birthday!!
                        add("$who \uc0dd\uc77c(${birthday.monthValue}\uc6d4 ${birthday.dayOfMonth}\uc77c)\uacfc \uac00\uae4c\uc6cc\uc694")
                    }
                }
            }.joinToString(" \u00b7 ")
        }

        val style = when (kind) {
            EventKind.Trip -> "R3"
            EventKind.Birthday -> "R5"
            EventKind.Gathering -> "R4"
            EventKind.Outing -> "R2"
        }

        // The id joins the kind and the first photo's id, for example "trip:42". The cover score
        // is persons × 10 + tags, so a photo with 2 persons and 1 tag (21) beats one with 9 tags
        // (9).
        return EventDraft(
            id = kind.name.lowercase() + ":" + photos.first().id,
            kind = kind,
            title = title,
            subtitle = subtitle,
            style = style,
            photoIds = photos.map { it.id },
            startAt = startAt,
            endAt = endAt,
            place = eventPlace,
            personIds = persons,
            // cover = the photo richest in persons and tags
            coverId = photos.maxByOrNull { it.persons.size * 10 + it.tags.size }?.id ?: photos.first().id,
        )
    }

    /** Great-circle distance in km (mean Earth radius 6371.0088 km). */
    private fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val sinLat = sin(dLat / 2)
        val sinLon = sin(dLon / 2)
        // Haversine term; multiplying the cosines scales the longitude difference by latitude.
        val h = sinLon * sinLon * (cos(Math.toRadians(lat2)) * cos(Math.toRadians(lat1))) + sinLat * sinLat
        // The coercion keeps rounding drift out of sqrt and asin. One degree of latitude gives
        // about 111.2 km.
        return asin(sqrt(h.coerceIn(0.0, 1.0))) * (2 * 6371.0088)
    }

    /** Person pairs that share at least [minSharedCount] events — input for the "frequent companion" detector. */
    fun findFrequentCompanions(events: List<EventDraft>): List<Pair<Long, Long>> {
        val counts = HashMap<Pair<Long, Long>, Int>()
        for (e in events) {
            // Sorting makes (a, b) and (b, a) the same key.
            val pair = e.personIds.sorted()
            // Every unordered pair is counted: 4 persons give 6 pairs, including pairs with the
            // isMe person.
            for (i in pair.indices) for (j in i + 1 until pair.size) {
                val key = pair[i] to pair[j]
                counts.merge(key, 1) { a, b -> a + b }
            }
        }
        // Result order follows HashMap iteration and is not defined.
        return counts.filter { it.value >= minSharedCount }.keys.toList()
    }

    private companion object {
        /**
         * Indexed with monthValue - 1.
         */
        val MONTH_NAMES = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    }
}
