/*
 * Produces a title, a one-sentence summary, an occasion kind and visible-text tags for a photo
 * event by prompting an on-device model through LlmEngineHolder and parsing its line-based reply.
 * generateEventTitle drives the flow. It serializes runs on a shared mutex and clears stored AI
 * titles when the saved prompt version or language changes. It then gathers event facts and up to
 * two downscaled photos, builds the prompt, and retries with a text-only prompt when the first
 * call fails or yields nothing. parseTitleAndSummary, parseKind and parseTextTags split the reply,
 * and resolveKindAndTitle filters it before it is written to the event row and, for a kind, to the
 * fact store.
 */
package ai.agent

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import com.telvoto.app.MemoryApp
import com.telvoto.app.data.db.MemoryDatabase
import model.AppLanguage
import app.photo.FactEntity
import text.Labels
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.sqlite.db.SimpleSQLiteQuery
import app.photo.EventEntity
import com.telvoto.app.data.db.PhotoDao
import kotlinx.coroutines.flow.flow

/**
 * Generates AI titles for event cards with the on-device LLM.
 *
 * The prompt is built from the event's facts (kind, dates, place, photo count, people and
 * frequent scenes) and, when available, up to two of the event's photos. The reply is plain
 * text: line 1 is the title, line 2 a one-sentence summary; with photos, line 3 is the kind
 * of occasion and line 4 the words visible in the photos.
 */
object EventTitleGenerator {
    /**
     * Despite its name this is a lock, not a dispatcher: every generation run in the process holds
     * it, so the preference checks, the clear-then-write steps and the engine calls of two events
     * never interleave.
     */
    val dispatcher = Mutex()

    // Prevents duplicate in-flight runs for the same event.
    val inFlight = ConcurrentHashMap.newKeySet<String>()

    /** Known kinds of occasion the LLM may answer with on line 3. */
    val kinds = listOf(
        "", "",
        "", "", "", "",
        "", "",
        "", "", "", "",
        "", "", "",
    )

    /** English names of the [kinds]. */
    val kindMap = mapOf(
        "" to "Lecture/Talk",
        "" to "Meeting/Work",
        "" to "Meal/Dinner out",
        "" to "Cafe",
        "" to "Wedding",
        "" to "Birthday",
        "" to "Show/Exhibition",
        "" to "Sports/Exercise",
        "\uc0b0\ucc45\u00b7\ub098\ub4e4\uc774" to "Walk/Outing",
        "" to "Trip",
        "" to "Family gathering",
        "" to "Shopping",
        "" to "Celebration/Event",
        "" to "Everyday",
        "" to "Other",
    )

    /**
     * Generates a title for a single event and saves it.
     *
     * Returns false when the model is not available, the event is already being processed or
     * the event is missing; true when the event already has a title or nothing needs to change.
     * Other failures leave the event unchanged.
     */
    suspend fun generateEventTitle(
        application: Application,
        database: MemoryDatabase,
        eventKey: String,
    ): Boolean {
        // The model check comes first, so an absent model never registers the key. add returns
        // false when another caller already holds the key, and that second call returns false at
        // once instead of queuing on the mutex.
        if (!LlmEngineHolder.isModelDownloaded(application) || !inFlight.add(eventKey)) return false

        // Set only after the engine has returned output, and returned when an exception escapes
        // the locked block. A failure while parsing or saving still reports true; a failure before
        // any output reports false.
        var generated = false
        try {
            // The block's value is returned directly; the finally below still runs on this path.
            return dispatcher.withLock {
                val eventDao = database.getEventDao()
                // Mode 0 is MODE_PRIVATE; this file keeps the prompt version and language of the
                // last run.
                val prefs = application.getSharedPreferences("event_writer", 0)
                // A new prompt version or UI language clears the earlier AI titles.
                if (prefs.getInt("version", 0) != 3) {
                    // Stored AI titles are cleared before the new version is recorded, so a crash
                    // between the two steps only repeats the clear on the next run.
                    eventDao.clearAiTitles()
                    prefs.edit().putInt("version", 3).apply()
                }
                val lang = if (prefersKorean()) "" else ""
                // A change in the preferred language between runs triggers the same clearing, so
                // titles in the old language are regenerated.
                if (prefs.getString("lang", "") != lang) {
                    eventDao.clearAiTitles()
                    prefs.edit().putString("lang", lang).apply()
                }

                // A missing event returns false; an event that already has an AI title returns
                // true without calling the model.
                val event = eventDao.getEventByKey(eventKey) ?: return@withLock false
                if (event.aiTitle != null) return@withLock true
                val photos = loadPhotos(database, eventKey)
                // With no readable photos (loadPhotos also yields empty on error) and a title or
                // user title already present, there is nothing to add, so the run ends as a
                // success.
                if (photos.isEmpty() && (event.title != null || event.customTitle != null)) return@withLock true

                // Dates are taken in the device zone, so an event from 23:30 to 00:30 the next day
                // gets two different dates and one night.
                val zone = ZoneId.systemDefault()
                val start = Instant.ofEpochMilli(event.startTimestamp).atZone(zone).toLocalDate()
                val end = Instant.ofEpochMilli(event.endTimestamp).atZone(zone).toLocalDate()
                // The Korean branch assembles the year, month and day numbers with literal
                // separators and omits the end year for a range.
                val dates = if (AppLanguage.isKorean()) {
                    if (start == end) {
                        start.year.toString() + "" + start.monthValue + "" + start.dayOfMonth + ""
                    } else {
                        start.year.toString() + "" + start.monthValue + "" + start.dayOfMonth + "" +
                            end.monthValue + "" + end.dayOfMonth + ""
                    }
                } else {
                    // The English form is the month abbreviation and day, followed by a comma and
                    // the year; a range puts only the end year after both dates.
                    val formatter = DateTimeFormatter.ofPattern("MMM d", AppLanguage.locale())
                    if (start != end) {
                        start.format(formatter) + "" + end.format(formatter) + ", " + end.year
                    } else {
                        start.format(formatter) + ", " + start.year
                    }
                }

                // Up to two photos, downscaled and JPEG-encoded, to show the model.
                val images = runCatching {
                    // The query orders photos by takenAt, so these are the two earliest. A photo
                    // whose bitmap cannot be loaded is skipped, and any exception empties the
                    // list, which makes the prompt text-only.
                    database.getPhotoDao().getPhotosForEvent(eventKey).first().take(2).mapNotNull { photo ->
                        val imageLoader = (application.applicationContext as MemoryApp).container.imageLoader
                        val bitmap = imageLoader.loadBitmap(Uri.parse(photo.uri), 640) ?: return@mapNotNull null
                        val stream = ByteArrayOutputStream()
                        // JPEG at quality 85 keeps the bytes handed to the engine small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                        stream.toByteArray()
                    }
                }.getOrDefault(emptyList())

                // Scene labels are fetched only for a text-only prompt in Korean mode, limited to
                // 40% of the photo count and at least 3: 20 photos ask for 8, while 5 photos give
                // 2, which is raised to 3.
                val scenes = if (images.isEmpty() && prefersKorean()) {
                    eventDao.getTopSceneLabels(eventKey, (event.photoCount * 0.4).toInt().coerceAtLeast(3))
                } else {
                    emptyList()
                }

                val kind = kindLabel(event.kind)
                // Whole days between the local start and end dates; 0 for a same-day event, which
                // suppresses the nights text in the prompt.
                val nights = ChronoUnit.DAYS.between(start, end).toInt()
                val place = event.placeName
                val photoCount = event.photoCount
                // When this list is empty, the prompt gives only the person count, and only if it
                // is above one.
                val people = eventDao.getPersonNames(eventKey)
                val prompt = buildPrompt(
                    kind, dates, nights, place, photoCount, people, event.personCount, scenes, images.isNotEmpty(),
                )
                // If the first call throws or its flow emits nothing, the retry sends a prompt
                // without scenes or image instructions. An exception in the retry escapes to the
                // outer catch, and an empty retry returns false.
                val output = runCatching {
                    LlmEngineHolder.generate(application, prompt, images).firstOrNull()
                }.getOrNull() ?: run {
                    // Retry with a text-only prompt.
                    val textPrompt = buildPrompt(
                        kindLabel(event.kind),
                        dates,
                        ChronoUnit.DAYS.between(start, end).toInt(),
                        event.placeName,
                        event.photoCount,
                        eventDao.getPersonNames(eventKey),
                        event.personCount,
                    )
                    LlmEngineHolder.generate(application, textPrompt, emptyList()).firstOrNull()
                } ?: return@withLock false

                // From here on the run counts as generated, even if a later step throws.
                generated = true
                val titleAndSummary = parseTitleAndSummary(output)
                // Without photos parsedKind is null, and resolveKindAndTitle then yields no kind,
                // so only the title and summary can change.
                val parsedKind = if (images.isNotEmpty()) parseKind(output) ?: "" else null
                val (aiKind, checked) = resolveKindAndTitle(event.kind, parsedKind, titleAndSummary)
                val visibleText = if (images.isNotEmpty()) parseTextTags(output) else null
                // Neither a usable title nor a kind means nothing is written, yet the run reports
                // success.
                if (checked == null && aiKind == null) return@withLock true

                // A rejected or missing title keeps the stored title; a null summary keeps the
                // stored AI summary.
                val title = checked?.first ?: event.title
                val summary = checked?.second ?: event.summary
                eventDao.updateAiTitle(title, summary, aiKind, visibleText, eventKey)
                if (aiKind != null) {
                    // The fact is given the same subject and predicate on every run for this
                    // event, tagged with confidence 0.7 and source "model".
                    database.getFactDao().replaceFacts(
                        "event:$eventKey",
                        "aiEventType",
                        listOf(
                            FactEntity(
                                subject = "event:$eventKey",
                                predicate = "aiEventType",
                                obj = "EventType:AI/$aiKind",
                                confidence = 0.7,
                                source = "model",
                            ),
                        ),
                    )
                }
                generated
            }
        } catch (e: Exception) {
            // Failures leave the event as it was.
        } finally {
            // Runs on every path after the key was added, including early returns and exceptions,
            // so a later call can retry the event.
            inFlight.remove(eventKey)
        }
        return generated
    }

    /**
     * Keeps the parsed kind and title only where they fit the event: outside birthday events,
     * a title or summary that mentions a birthday is dropped.
     */
    fun resolveKindAndTitle(
        kind: String,
        parsedKind: String?,
        titleAndSummary: Pair<String, String?>?,
    ): Pair<String?, Pair<String, String?>?> {
        // Birthday events pass the parsed kind, title and summary through unfiltered.
        if (kind == "Birthday") return parsedKind to titleAndSummary
        val aiKind = if (parsedKind == "") "" else parsedKind
        var checked: Pair<String, String?>? = null
        if (titleAndSummary != null) {
            val (title, summary) = titleAndSummary
            // A title that mentions a birthday drops both title and summary; a summary alone that
            // mentions one drops only the summary. For a Trip, "Birthday Party at the Park" gives
            // no title.
            if (!mentionsBirthday(title)) {
                checked = title to (if (!mentionsBirthday(summary)) summary else null)
            }
        }
        return aiKind to checked
    }

    /**
     * Null text is false; the English word is matched case-insensitively anywhere in the text.
     */
    fun mentionsBirthday(text: String?): Boolean =
        text != null && (listOf("", "").any { it.isNotEmpty() && text.contains(it) } || text.contains("birthday", ignoreCase = true))

    /** Label for the event's kind code, as shown in the prompt. */
    fun kindLabel(kind: String): String = when (kind) {
        "Trip" -> Labels.pick("", "Trip")
        "Gathering" -> Labels.pick("", "Gathering")
        "Birthday" -> Labels.pick("", "Birthday")
        else -> Labels.pick("", "Outing")
    }

    /** Lines 1 and 2 of the reply: the title and an optional one-sentence summary. */
    fun parseTitleAndSummary(text: String): Pair<String, String?>? {
        val lines = text.lines()
            .map { it.trim().trim('"', '\'', '\u201c', '\u201d', '\u2018', '\u2019', '*', '-', ' ') }
            .map { it.replace(Regex(""), "") }
            .map {
                it.replace(
                    Regex(
                        "^(line\\s*[12]|first line|second line|title|summary)\\s*[:\uff1a]\\s*",
                        RegexOption.IGNORE_CASE,
                    ),
                    "",
                )
            }
            .map { it.trim().trim('"', '\'', '\u201c', '\u201d', '\u2018', '\u2019', '*', ' ') }
            .filter { it.isNotBlank() }
        val title = lines.firstOrNull() ?: return null
        val maxTitle = if (prefersKorean()) 18 else 45
        // Titles shorter than 2 characters or longer than 18 (Korean) or 45 characters are
        // rejected, which rejects the whole reply.
        if (title.length < 2 || title.length > maxTitle || title.contains('\n')) return null
        val summary = lines.getOrNull(1)?.let { s ->
            val maxSummary = if (prefersKorean()) 70 else 140
            // A summary outside 6 to 70 (Korean) or 140 characters is dropped, but the title is
            // still kept.
            if (s.length in 6..maxSummary) s else null
        }
        return title to summary
    }

    /** Line 4 of the reply: up to five distinct words visible in the photos, or null. */
    fun parseTextTags(text: String): String? {
        // Counting only non-blank lines means stray blank lines do not shift the fourth line; a
        // reply with fewer than four lines has no tags.
        val lines = text.lines().map { it.trim() }.filter { it.isNotBlank() }
        val raw = lines.getOrNull(3) ?: return null
        val cleaned = raw
            .replace(Regex(""), "")
            .replace(
                Regex(
                    "^(line\\s*4|fourth line|text|visible text|words)\\s*[:\uff1a]\\s*",
                    RegexOption.IGNORE_CASE,
                ),
                "",
            )
        // The line is split on ASCII commas, full-width commas and middle dots, and pieces are
        // kept at 2 to 20 characters, excluding "none" in any case. distinct is case-sensitive, so
        // "Words: EXIT, exit, Gate 3, None" gives "EXIT, exit, Gate 3". At most five are kept.
        val tags = cleaned.split(',', '\uff0c', '\u00b7')
            .map { it.trim().trim('"', '\'', '.') }
            .filter { it.length in 2..20 && it != "" && !it.equals("none", true) && !it.equals("", true) }
            .distinct()
            .take(5)
            .joinToString(", ")
        // An empty join means no usable tag, reported as null.
        return tags.ifBlank { null }
    }

    /**
     * Finds the kind of occasion in the reply. The first two lines are searched for a known
     * kind; in English mode the third line is also matched against the English names.
     */
    fun parseKind(text: String): String? {
        // Only non-blank lines count, so the third line here is the third non-blank line.
        val lines = text.lines().map { it.trim() }.filter { it.isNotBlank() }
        // There might be an explanation before the kind word, so search the first 2 lines (space-joined).
        val head = lines.take(2).joinToString(" ")
        // The first match in list order wins, so the order of kinds decides between kinds that
        // both appear.
        kinds.firstOrNull { head.contains(it) }?.let { return it }
        // The second pass accepts a kind when any of its pieces of at least two characters appears
        // in the head.
        kinds.firstOrNull { kind ->
            kind.split(*charArrayOf()).any { part -> part.length >= 2 && head.contains(part) }
        }?.let { return it }
        // In Korean mode only the first two lines are searched.
        if (prefersKorean()) return null
        // The third line is matched against the English names, first whole and then by pieces. The
        // value returned is the entry from kinds, not the English name.
        val third = lines.getOrNull(2) ?: ""
        kinds.firstOrNull { kind ->
            kindMap[kind]?.let { english -> containsLiteral(third, english) } == true
        }?.let { return it }
        return kinds.firstOrNull { kind ->
            kindMap[kind]?.split(*charArrayOf())?.any { part -> containsLiteral(third, part) } == true
        }
    }

    /**
     * Regex.escape makes regex metacharacters in the literal match as plain text,
     * case-insensitively.
     */
    fun containsLiteral(text: String, literal: String): Boolean =
        Regex("" + Regex.escape(literal) + "", RegexOption.IGNORE_CASE).containsMatchIn(text)

    /** Builds the plain-text prompt: two reply lines, or four when photos are attached. */
    fun buildPrompt(
        kind: String,
        dates: String,
        nights: Int,
        place: String?,
        photoCount: Int,
        people: List<String>,
        personCount: Int,
        scenes: List<String> = emptyList(),
        withImages: Boolean = false,
    ): String {
        // The Korean branch returns before this is ever changed; the English branch sets it just
        // before the Dates line.
        var nightsText = ""
        if (prefersKorean()) {
            return buildString {
                if (withImages) {
                    append("")
                } else {
                    append("\ub108\ub294 \uc0ac\uc9c4\ucca9 \uc774\ubca4\ud2b8\uc5d0 \uc774\ub984\uc744 \ubd99\uc774\ub294 \ud3b8\uc9d1\uc790\uc57c. \uc544\ub798 \uc815\ubcf4\uc5d0 \uc788\ub294 \uc0ac\uc2e4\ub9cc \uc368. \uc5c6\ub294 \uc7a5\uc18c\u00b7\uc0ac\ub78c\u00b7\uc77c\uc740 \uc9c0\uc5b4\ub0b4\uc9c0 \ub9c8.\n")
                }
                append(
                    if (withImages) {
                        "\uc815\ud655\ud788 \ub124 \uc904\ub85c\ub9cc \ub2f5\ud574. \uc124\uba85\u00b7\ub530\uc634\ud45c\u00b7\ubc88\ud638\ub294 \uc4f0\uc9c0 \ub9c8."
                    } else {
                        "\uc815\ud655\ud788 \ub450 \uc904\ub85c\ub9cc \ub2f5\ud574. \uc124\uba85\u00b7\ub530\uc634\ud45c\u00b7\ubc88\ud638\ub294 \uc4f0\uc9c0 \ub9c8."
                    },
                )
                append("")
                if (withImages) {
                    // With photos, the Korean prompt lists the kinds themselves as the only
                    // allowed third-line answers.
                    append("\uc14b\uc9f8 \uc904: \uc774 \uc790\ub9ac\uc758 \uc885\ub958. \ub2e4\uc74c \uc911 \ud558\ub098\ub9cc \uadf8\ub300\ub85c \uc368: " + kinds.joinToString(", "))
                    append("")
                }
                append('\n')
                append("" + kind)
                append('\n')
                // More than zero nights appends the night count and that count plus one for days.
                append("" + dates + (if (nights > 0) " (" + nights + "" + (nights + 1) + "" else nightsText))
                append('\n')
                if (place != null) {
                    append("" + place)
                    append('\n')
                }
                append("" + photoCount + "")
                append('\n')
                if (people.isNotEmpty()) {
                    append("" + people.joinToString(", "))
                    append('\n')
                } else if (personCount > 1) {
                    append("\ud568\uaed8\ud55c \uc0ac\ub78c \uc218: " + personCount + "\uba85 (\uc774\ub984\uc740 \ubaa8\ub984)")
                    append('\n')
                }
                if (scenes.isNotEmpty()) {
                    append("\uc0ac\uc9c4 \ub300\ubd80\ubd84\uc5d0 \ubcf4\uc774\ub294 \uac83(\ucc38\uace0\ub9cc, \ud2c0\ub9b4 \uc218 \uc788\uc74c): " + scenes.joinToString(", "))
                    append('\n')
                }
            }
        }
        return buildString {
            if (withImages) {
                append("You are an editor who names events in a photo album. The attached photos are the highlights of this event.\nLook at the photos and decide what kind of occasion it is (e.g. a lecture or talk, a dinner out, a walk, a show, sports, a wedding). Write only what is clearly visible in the photos. If unsure, use just the place and dates.\nTrust the place, dates and people in the info below as given, and do not invent anything that is not there.\nCall it a birthday only if a birthday cake, candles or birthday decorations are clearly visible. People gathered together is not enough.\n")
            } else {
                append("You are an editor who names events in a photo album. Use only the facts in the info below. Do not invent places, people or happenings that are not there.\n")
            }
            append(
                if (withImages) {
                    "Answer in English with exactly four lines. No explanations, quotes or numbering."
                } else {
                    "Answer in English with exactly two lines. No explanations, quotes or numbering."
                },
            )
            append("\nLine 1: the event title. At most 5 words, no dates, years or parentheses. e.g. Haeundae Summer Vacation\nLine 2: a one-line summary. One short, natural, warm sentence of at most 15 words. e.g. Three summer days at the beach with family.\nDo not list scene names. If unsure, use just the place, the dates and how many people were there.\n")
            if (withImages) {
                // The English options are the English names, falling back to the kind itself;
                // parseKind maps the answer back through kindMap.
                append("Line 3: the kind of occasion. Write exactly one of these, as is: " + kinds.joinToString(", ") { kindMap[it] ?: it })
                append("\nLine 4: up to 5 important words from text clearly visible in the photos, separated by commas (signs, banners, screen titles). If there is none, write None\n")
            }
            append('\n')
            append("Kind: " + kind)
            append('\n')
            // For 2 nights this yields " (2 nights, 3 days)"; for 1 night the unit is the singular
            // "night".
            if (nights > 0) {
                val unit = if (nights == 1) "night" else "nights"
                nightsText = " (" + nights + " " + unit + ", " + (nights + 1) + " days)"
            }
            append("Dates: " + dates + nightsText)
            append('\n')
            if (place != null) {
                append("Place: " + place)
                append('\n')
            }
            append("Photos: " + photoCount)
            append('\n')
            if (people.isNotEmpty()) {
                append("People there: " + people.joinToString(", "))
                append('\n')
            } else if (personCount > 1) {
                append("Number of people there: " + personCount + " (names unknown)")
                append('\n')
            }
            if (scenes.isNotEmpty()) {
                append("Seen in most photos (for reference only, may be wrong): " + scenes.joinToString(", "))
                append('\n')
            }
        }
    }

    /** Maps a kind to its English name when the UI is not in Korean. */
    fun localizeKind(kind: String): String {
        // An AppLanguage value matching neither literal falls back to the system locale's
        // language.
        val english = when (AppLanguage.current) {
            "" -> false
            "" -> true
            else -> Locale.getDefault().language != ""
        }
        if (english) {
            val name = kindMap[kind]
            // A kind with no English name is returned unchanged even in English mode.
            if (name != null) return name
        }
        return kind
    }

    /** The event's photos, or an empty list when they cannot be read. */
    suspend fun loadPhotos(database: MemoryDatabase, eventKey: String) =
        runCatching { database.getPhotoDao().getPhotosForEvent(eventKey).first() }.getOrDefault(emptyList())

    /**
     * The same fallback to the system locale applies here, and this decides prompt language,
     * length limits and whether parseKind reads the third line.
     */
    private fun prefersKorean(): Boolean = when (AppLanguage.current) {
        "" -> true
        "" -> false
        else -> Locale.getDefault().language == ""
    }
}

// The titler's names for the event row's fields.
private val EventEntity.startTimestamp get() = startAt
private val EventEntity.endTimestamp get() = endAt
private val EventEntity.placeName get() = placeLabel
private val EventEntity.summary get() = aiSummary
private val EventEntity.customTitle get() = userTitle

/** The photos of an event, in time order. */
private fun PhotoDao.getPhotosForEvent(eventKey: String) = flow {
    // The flow emits a single list that first() collects: the event's photos joined through
    // photo_event by mediaId, with the key bound as a parameter and sorted by takenAt ascending.
    emit(rawQuery(SimpleSQLiteQuery("SELECT p.* FROM photo p JOIN photo_event pe ON pe.mediaId = p.mediaId WHERE pe.eventKey = ? ORDER BY p.takenAt", arrayOf<Any?>(eventKey))))
}
