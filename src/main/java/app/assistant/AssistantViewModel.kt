/*
 * Holds the state behind the assistant screen: library, people, event, indexing and download
 * figures arrive as database or WorkManager flows that asState turns into StateFlows, kept running
 * only while collected plus five seconds. A question enters through send, which appends a user
 * turn and a pending answer turn, then runs answer on a background coroutine. answer searches
 * through PhotoSearch, builds a prompt restricted to the search facts, and streams text from
 * Gemini when it is enabled and the stored key decrypts; otherwise it uses the on-device model if
 * available, and failing both it ends with the search summary alone. Today's memory cards are
 * built once at construction from the cached weather, the saved location cell and the current
 * month, each drawn through pickCard so that no photo appears twice. answer reads lastTopic to
 * expand follow-up questions and updates it after each search.
 */
package app.assistant

import ai.agent.AiNoteGenerator
import ai.agent.DateLabels
import ai.agent.LlmEngineHolder
import ai.agent.PhotoSearch
import ai.agent.QueryNormalizer
import android.app.Application
import android.net.Uri
import android.os.StatFs
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.data.EventDao
import app.data.Language
import app.photo.LibraryStats
import app.data.PhotoEntity
import app.download.ModelFiles
import app.gemini.ApiException
import app.gemini.GeminiClient
import app.gemini.Weather
import app.gemini.WeatherCondition
import app.i18n.tr
import app.keys.GeminiKeyStore
import app.media.MediaFolders
import app.models.ModelSpec
import app.search.PeopleSnapshot
import app.search.PersonName
import app.search.PhotoQueryParser
import app.search.PersonChip
import app.search.coverUri
import com.telvoto.app.MemoryApp
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the assistant chat, today's memory cards and the library, people and event
 * streams shown around it.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class AssistantViewModel(app: Application) : AndroidViewModel(app) {

    /** Topic of the last answered question, used to expand follow-up questions. */
    var lastTopic: String? = null

    /** The photos (media id, uri) of the grid a photo was opened from, for the viewer. */
    var photoCountRecent: List<Pair<Long, String>> = emptyList()

    /**
     * The cast throws at construction unless the Application is a MemoryApp; every DAO and setting
     * below is reached through this container.
     */
    val container = (app as MemoryApp).container
    val photoDao = container.database.photoDao()
    val personDao = container.database.personDao()

    /**
     * Starts as all-zero stats with null extremes and keeps that value until the database first
     * emits; loadPhotoItems reads whatever value is current at that moment.
     */
    val photoCountStats = asState(photoDao.observeStats(), LibraryStats(0, 0, 0, 0, null, null))

    init {
        asState(photoDao.observeMonthSummary(), emptyList())
    }

    private val _smartMemories = MutableStateFlow(emptyList<MemoryCard>())
    val smartMemories: StateFlow<List<MemoryCard>> = _smartMemories

    init {
        // _smartMemories is assigned only here, so the cards are computed once and stay fixed for
        // the life of this ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            _smartMemories.value = todayCards(container.weatherCache.current())
        }
    }

    /**
     * Locale.ROOT keeps the digits ASCII, so 3 March formats as "03-03"; the date is taken once at
     * construction, and the current year is passed along with that month-day key.
     */
    val onThisDay = LocalDate.now().let { date ->
        val monthDay = String.format(Locale.ROOT, "%02d-%02d", date.monthValue, date.dayOfMonth)
        asState(photoDao.observeOnThisDay(monthDay, date.year), emptyList())
    }
    val newestPhotos = asState(photoDao.observeNewest(), emptyList())
    val photosWithPlace = asState(photoDao.observeWithPlace(), emptyList())
    val photosWithoutPlace = asState(photoDao.observeWithoutPlace(), emptyList())

    /**
     * Uses the same unique work name as metadataIndexPending below, which checks ENQUEUED instead
     * of RUNNING; both stay false when no work exists under the name.
     */
    val metadataIndexRunning = asState(
        WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow("index-metadata")
            .map { infos -> infos.any { it.state == WorkInfo.State.RUNNING } },
        false
    )
    val metadataIndexPending = asState(
        WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow("index-metadata")
            .map { infos -> infos.any { it.state == WorkInfo.State.ENQUEUED } },
        false
    )

    /**
     * Both the result pipeline and the semantic pipeline below read this query; a blank query
     * together with an empty filter set means there is nothing to search.
     */
    private val searchQuery = MutableStateFlow("")
    private val searchFilters = MutableStateFlow(emptySet<Long>())

    /**
     * Loaded on first use, which happens in loadPeopleSnapshot upstream of
     * flowOn(Dispatchers.Default), so the load runs off the main thread.
     */
    private val deviceFolders by lazy { MediaFolders.load(app) }

    val photos = asState(photoDao.observeAll(), emptyList())

    init {
        // Recomputes whenever the debounced query, the persons, the photos or the filters change;
        // takeIf yields null when there is nothing to search, and flatMapLatest with orEmpty turns
        // that null into an empty list before the result is mirrored into searchResults. launchIn
        // keeps the whole chain collected for as long as viewModelScope lives.
        asState(
            asState(
                combine(searchQuery.debounce(200L), personDao.observeAll(), photos, searchFilters) { query, _, photoList, filters ->
                    photoList.takeIf { query.isNotBlank() || filters.isNotEmpty() }
                },
                null
            ).flatMapLatest { matches -> flowOf(matches.orEmpty()) },
            emptyList()
        ).onEach { searchResults = it }.launchIn(viewModelScope)
    }

    /**
     * A plain snapshot written only by the collector above; readers are not notified when it
     * changes.
     */
    var searchResults: List<Any> = emptyList()
        private set

    /**
     * Null means no semantic search ran, either because the text model is not ready or because the
     * query is blank; otherwise it holds the pairs returned by container.embedder.search.
     */
    val semanticHits: MutableStateFlow<List<Pair<Long, Float>>?>

    init {
        // Drop model files that no known model uses; partial downloads are kept for resuming.
        val modelsDir = File(app.filesDir, "models")
        // The directory is created first so that listFiles has something to list; if listFiles
        // still returns null, the ?. chain skips the cleanup.
        modelsDir.mkdirs()
        // Any plain file whose name no ModelSpec entry claims is deleted. For example, "old.onnx"
        // is removed, while "old.onnx.part" is kept.
        val known = ModelSpec.entries.map { it.fileName }.toSet()
        modelsDir.listFiles()
            ?.filter { it.isFile && it.name !in known && !it.name.endsWith(".part") }
            ?.forEach { it.delete() }
        // Only a completely downloaded text encoder counts as ready.
        val textModelFile = File(modelsDir, "siglip2_b16_224_text_q4f16.onnx")
        // This flag is computed once from the file's presence and its exact byte length and is
        // never updated afterwards, so a text model that finishes downloading later is not picked
        // up by this instance.
        val textModelReady = MutableStateFlow(textModelFile.exists() && textModelFile.length() == 442779433L)
        MutableStateFlow<Any?>(null)
        semanticHits = MutableStateFlow(null)
        // The query is debounced by 450 ms, and mapLatest cancels a search still in flight when a
        // newer query arrives, so only the latest query can write semanticHits.
        combine(searchQuery.debounce(450L), textModelReady) { query, ready -> query to ready }
            .mapLatest { (query, ready) ->
                semanticHits.value =
                    if (ready && query.isNotBlank()) container.embedder.search(query, null, 60) else null
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reports the first work entry's "progress" float, 0 when that key is absent, and null when no
     * work is recorded under the name.
     */
    val modelDownload = asState(
        WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow("model-download")
            .map { infos -> infos.firstOrNull()?.progress?.getFloat("progress", 0f) },
        null
    )

    /**
     * Every question adds two turns; nextId advances by two per send so that the user turn and the
     * answer turn get consecutive ids.
     */
    val chat = MutableStateFlow(emptyList<ChatTurn>())
    var nextId = 1L
    private val searchEngine by lazy { PhotoSearch(getApplication(), container) }
    val chatBusy = MutableStateFlow(false)
    val modelFiles = ModelFiles(app)
    /**
     * Checked once at construction; isGemmaReady and modelReady read this value.
     */
    val gemmaReady = MutableStateFlow(modelFiles.isDownloaded(ModelSpec.GEMMA))
    /** Set when a model download is asked for; cleared when the model is deleted. */
    @JvmField val busy = AtomicBoolean(false)

    val keyStore = container.geminiKeys
    val aiEnabled = keyStore.enabled
    val geminiKeyStatus = keyStore.keyStatus

    val photoGroupDao = container.database.photoGroupDao()
    /**
     * Each new value restarts the snapshot load through flatMapLatest. Because a MutableStateFlow
     * emits only when its value changes, assigning true while it already holds true does not
     * trigger a reload.
     */
    val groupRefresh = MutableStateFlow(true)
    val groups = asState(photoGroupDao.observeGroups(), emptyList())
    /**
     * conflate drops snapshots that pile up behind a slow collector; only the persons of each
     * snapshot reach the screen through this flow.
     */
    val peopleChips = asState(
        groupRefresh.flatMapLatest { flow { emit(loadPeopleSnapshot()) } }
            .conflate()
            .map { it.persons }
            .flowOn(Dispatchers.Default),
        emptyList()
    )

    val faceRecognitionEnabled = container.settings.faceRecognition
    val visionIndexEnabled = container.settings.visionIndexing

    val people = asState(personDao.observePeople(), emptyList())
    val personCount = asState(personDao.observePersonCount(), 0)
    val eventCount = asState(container.database.eventDao().observeEventCount(), 0)
    val suggestions = asState(personDao.observeSuggestions(), emptyList())
    val conceptCounts = asState(personDao.observeConcepts(), emptyList())
    val facePendingCount = asState(personDao.observeFacePending(), 0)
    val faceDoneCount = asState(personDao.observeFaceDone(), 0)

    /**
     * Same running check as metadataIndexRunning, applied to the vision indexing work name.
     */
    val indexRunning = asState(
        WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow("index-vision")
            .map { infos -> infos.any { it.state == WorkInfo.State.RUNNING } },
        false
    )

    val locationEnabled = container.settings.locationTagging

    val eventDao = container.database.eventDao()
    /**
     * Events, loose photos and their count share the one eventDao held here, which todayCards does
     * not use; it fetches its own.
     */
    val events = asState(eventDao.observeEvents(), emptyList())
    val unsortedPhotos = asState(eventDao.observeLoosePhotos(), emptyList())
    val unsortedPhotoCount = asState(eventDao.observeLoosePhotoCount(), 0)

    /**
     * Answers one question: searches the library (expanding follow-ups and letting the
     * on-device model rephrase empty searches), then streams a grounded answer from Gemini
     * or the on-device model. [update] changes the pending answer turn.
     */
    private suspend fun answer(question: String, update: ((ChatTurn) -> ChatTurn) -> Unit) {
        // Follow-up detection only applies when an earlier answer left a non-blank topic.
        val memoryApp = getApplication<MemoryApp>()
        val topic = lastTopic
        val followUp: String? = if (topic != null && !topic.isBlank()) {
            var rest = question.trim()
            val leadIn = QueryNormalizer.koreanLeadIn.find(rest) ?: QueryNormalizer.englishLeadIn.find(rest)
            if (leadIn != null) {
                // find can match anywhere, and cutting at range.last + 1 drops the lead-in
                // together with everything before it.
                rest = rest.substring(leadIn.range.last + 1)
            }
            // Removes one Korean character wherever it stands before whitespace or the end of the
            // text, and then stop words are filtered out of the normalized remainder.
            val cleaned = rest.replace(Regex("\ub9cc(\\s|$)"), " ").trim()
            val words = QueryNormalizer.normalize(cleaned).split(' ')
                .filter { !it.isBlank() && it !in QueryNormalizer.stopWords }
            // The question counts as a follow-up when it had a lead-in or has no content words
            // left. With lastTopic "beach" and a question made only of stop words, cleaned is
            // non-blank, so the search runs on "beach " followed by cleaned; if nothing is left
            // after the lead-in, the search runs on "beach" alone.
            if (leadIn != null || words.isEmpty()) {
                if (!cleaned.isBlank()) "$topic $cleaned" else topic
            } else {
                null
            }
        } else {
            null
        }

        // A search failure ends the answer right away through AnswerFallback, before lastTopic is
        // touched.
        val firstTry = runCatching { searchEngine.search(followUp ?: question) }
        val searchError = firstTry.exceptionOrNull()
        if (searchError != null) {
            update(AnswerFallback(searchError, 0))
            return
        }
        var summary = firstTry.getOrThrow()
        // The note shows the user which expanded query was actually searched.
        if (followUp != null) {
            summary = summary.copy(
                notes = summary.notes + listOf(
                    tr(
                        "\uc55e \uc9c8\ubb38\uc5d0 \uc774\uc5b4\uc11c: \u2018" + followUp + "\u2019",
                        "Following up on the previous question: \u2018" + followUp + "\u2019"
                    )
                )
            )
        }

        // Nothing found: let the on-device model turn the question into keywords and retry.
        if (summary.count == 0 && LlmEngineHolder.isAvailable(memoryApp)) {
            // runningReduce builds up the growing text and last waits for the complete reply. Any
            // failure, including an empty token flow, where last throws, becomes null through
            // getOrNull.
            val keywords = runCatching {
                LlmEngineHolder.generate(
                    memoryApp,
                    tr(
                        "\uc0ac\uc9c4\ucca9 \uac80\uc0c9\uc5b4\ub97c \ub9cc\ub4e4\uc5b4 \uc918. \uc544\ub798 \uc9c8\ubb38\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 \uac83\uc744 \ud55c\uad6d\uc5b4 \ub0b1\ub9d0 2~4\uac1c\ub85c\ub9cc \uc368 (\uc5b8\uc81c\u00b7\uc5b4\ub514\u00b7\ub204\uad6c\u00b7\ubb34\uc5c7). \uc124\uba85 \uc5c6\uc774 \ub0b1\ub9d0\ub9cc, \ud55c \uc904\ub85c.\n\uc9c8\ubb38: "
                            + question + "\n\uac80\uc0c9\uc5b4:",
                        "Make a search query for a photo library. From the question below, write only 2 to 4 English keywords for what to find (when, where, who, what). No explanation, keywords only, on one line.\nQuestion: "
                            + question + "\nKeywords:"
                    ),
                    emptyList()
                ).runningReduce { acc, token -> acc + token }.last()
            }.getOrNull()
            // Takes the first non-blank line and trims quotes, periods and spaces from its ends.
            // For example, "\"beach sunset.\"" becomes "beach sunset" (12 characters), which
            // passes the 2..30 length check unless it equals the question.
            val rephrased = keywords?.lines()?.firstOrNull { !it.isBlank() }?.trim()?.trim('"', '.', ' ')
                ?.takeIf { it.length in 2..30 && it != question }
            if (rephrased != null) {
                val retry = runCatching { searchEngine.search(rephrased) }.getOrNull()
                // The retry replaces the summary only when it finds photos. Its notes replace
                // those of the first search, so a follow-up note does not carry over; an empty
                // retry leaves the original summary in place.
                if (retry != null && retry.count > 0) {
                    summary = retry.copy(
                        notes = retry.notes + listOf(
                            tr(
                                "AI\uac00 \uc9c8\ubb38\uc744 \u2018" + rephrased + "\u2019(\uc73c)\ub85c \ud480\uc5b4 \ub2e4\uc2dc \ucc3e\uc558\uc5b4\uc694",
                                "AI rephrased the question as \u2018" + rephrased + "\u2019 and searched again"
                            )
                        )
                    )
                }
            }
        }

        // A blank topic keeps the previous one, so a chain of follow-ups can continue past a
        // search that found no topic.
        lastTopic = summary.facts.topic.takeIf { !it.isBlank() } ?: lastTopic
        val result = summary
        // The photos, totals, events and steps are published before any answer text, so the grid
        // can show while the reply is still streaming; the turn stays pending.
        update { it.copy(summary = result, photos = result.photos.map { photo -> Uri.parse(photo.uri) }, total = result.total, events = result.events, steps = result.steps) }

        // Library-wide yearly counts are only added for comparison and trend questions.
        val trend = Regex(
            tr(
                "\ubcf4\ub2e4|\ub354\\s|\ub35c\\s|\ud574\ub9c8\ub2e4|\ub9e4\ub144|\ub298\uc5c8|\uc904\uc5c8|\ucd94\uc138|\ube44\uad50|\uac00\uc7a5 \ub9ce\uc774",
                "(?i)\\b(than|more|less|fewer|every year|each year|yearly|trend|compare|compared|most)\\b"
            )
        )
        val stats = if (!trend.containsMatchIn(question)) {
            ""
        } else {
            runCatching { libraryTrendStats() }.getOrDefault("")
        }

        var answerLabel = tr("\ub2f5\ubcc0:", "Answer:")
        // Both prompt branches below end with a label from this list, so the search after the
        // prompt is built finds one.
        val answerLabels = listOf("\ub2f5\ubcc0:", "Answer:", "Reply:", "Response:")
        val facts = summary.facts
        val zone = ZoneId.systemDefault()
        val language = Language.code
        // An explicit language code wins; any other code falls back to the device locale.
        val korean = when (language) {
            "ko" -> true
            "en" -> false
            else -> Locale.getDefault().language == "ko"
        }
        // The two branches write the same fact lines in different languages; a line is skipped
        // when its list is empty or its value is null.
        var prompt: String
        if (korean) {
            val builder = StringBuilder("\ub108\ub294 \uc0ac\uc6a9\uc790\uc758 \ud734\ub300\ud3f0 \uc0ac\uc9c4\ucca9\uc744 \uc815\ub9ac\ud574 \uc8fc\ub294 \ube44\uc11c\uc57c. \uc544\ub798 '\uac80\uc0c9 \uacb0\uacfc'\uc5d0 \uc788\ub294 \uc0ac\uc2e4\ub9cc \uc0ac\uc6a9\ud574\uc11c \ud55c\uad6d\uc5b4 \ud574\uc694\uccb4(\uc608: \u2018~\uc774\uc5d0\uc694\u2019, \u2018~\ud588\uc5b4\uc694\u2019)\ub85c 2~3\ubb38\uc7a5 \uc774\ub0b4\ub85c \ub2e4\uc815\ud558\uace0 \uac04\uacb0\ud558\uac8c \ub2f5\ud574. \u2018~\uc2b5\ub2c8\ub2e4\u2019\u00b7\u2018~\ub2f5\ub2c8\ub2e4\u2019 \uccb4\ub294 \uc4f0\uc9c0 \ub9c8.\n\uc22b\uc790\u00b7\ub0a0\uc9dc\u00b7\uc7a5\uc18c\u00b7\uc0ac\ub78c \uc774\ub984\uc744 \uc9c0\uc5b4\ub0b4\uc9c0 \ub9c8. \uc0ac\uc9c4 \ubaa9\ub85d\uc740 \ud654\uba74\uc5d0 \ub530\ub85c \ubcf4\uc5ec\uc8fc\ub2c8 \ud558\ub098\ud558\ub098 \ub098\uc5f4\ud558\uc9c0 \ub9c8. \uacb0\uacfc\uac00 0\uc7a5\uc774\uba74 \ucc3e\uc9c0 \ubabb\ud588\ub2e4\uace0 \uc194\uc9c1\ud788 \ub9d0\ud574.\n\n")
            builder.append("\uc9c8\ubb38: " + question)
            builder.append("\n\uac80\uc0c9 \uacb0\uacfc:\n")
            builder.append("- \uc9c8\ubb38 \uc885\ub958: " + facts.questionType)
            builder.append('\n')
            if (facts.conditions.isNotEmpty()) {
                builder.append("- \ud574\uc11d\ud55c \uc870\uac74: " + facts.conditions.joinToString(", "))
                builder.append('\n')
            }
            // The count of photos chosen by scene meaning is shown only when it is positive.
            val semantic = facts.semanticCount
            builder.append(
                "- \ucc3e\uc740 \uc0ac\uc9c4: " + facts.photoCount + "\uc7a5" +
                    (if (semantic > 0) " (\uadf8\uc911 \uc7a5\uba74 \ub73b\uc73c\ub85c \uace0\ub978 \uc0ac\uc9c4 " + semantic + "\uc7a5)" else "")
            )
            builder.append('\n')
            val earliest = facts.earliest
            if (earliest != null) {
                builder.append("- \uac00\uc7a5 \uc774\ub978 \uc0ac\uc9c4: " + DateLabels.format(earliest.toLong(), zone))
                builder.append('\n')
            }
            val latest = facts.latest
            if (latest != null) {
                builder.append("- \uac00\uc7a5 \ucd5c\uadfc \uc0ac\uc9c4: " + DateLabels.format(latest.toLong(), zone))
                builder.append('\n')
            }
            if (facts.topPlaces.isNotEmpty()) {
                // Each pair is written as "first (second)", so ("Paris", 12) becomes "Paris (12)".
                builder.append("- \ub9ce\uc774 \ucc0d\uc740 \uc7a5\uc18c: " + facts.topPlaces.joinToString(", ") { "${it.first} (${it.second})" })
                builder.append('\n')
            }
            if (facts.topYears.isNotEmpty()) {
                builder.append("- \ub9ce\uc774 \ucc0d\uc740 \ud574: " + facts.topYears.joinToString(", ") { "${it.first} (${it.second})" })
                builder.append('\n')
            }
            if (facts.people.isNotEmpty()) {
                builder.append("- \ud568\uaed8 \ub098\uc628 \uc0ac\ub78c: " + facts.people.joinToString(", ") { "${it.first} (${it.second})" })
                builder.append('\n')
            }
            // When face recognition is off, a line says so explicitly, in place of an empty people
            // line.
            if (!facts.faceRecognition) {
                builder.append("- \uc5bc\uad74 \uc778\uc2dd\uc774 \uaebc\uc838 \uc788\uc5b4 \uc0ac\ub78c \uc815\ubcf4\ub294 \uc5c6\uc74c\n")
            }
            if (facts.relatedEvents.isNotEmpty()) {
                builder.append("- \uad00\ub828 \uc774\ubca4\ud2b8: " + facts.relatedEvents.joinToString(", "))
                builder.append('\n')
            }
            prompt = builder.append("\n\ub2f5\ubcc0:").toString()
        } else {
            val builder = StringBuilder("You are an assistant who organizes the user's phone photo library. Using only the facts under 'Search results' below, answer in English in 2\u20133 short sentences, in a warm, natural, conversational tone.\nDo not make up numbers, dates, places, or people's names. The photos themselves are shown separately on screen, so do not list them one by one. If the result is 0 photos, say honestly that nothing was found.\n\n")
            builder.append("Question: " + question)
            builder.append("\nSearch results:\n")
            builder.append("- Question type: " + facts.questionType)
            builder.append('\n')
            if (facts.conditions.isNotEmpty()) {
                builder.append("- Interpreted conditions: " + facts.conditions.joinToString(", "))
                builder.append('\n')
            }
            val semantic = facts.semanticCount
            builder.append(
                "- Photos found: " + facts.photoCount +
                    (if (semantic > 0) " (" + semantic + " of them picked by scene meaning)" else "")
            )
            builder.append('\n')
            val earliest = facts.earliest
            if (earliest != null) {
                builder.append("- Earliest photo: " + DateLabels.format(earliest.toLong(), zone))
                builder.append('\n')
            }
            val latest = facts.latest
            if (latest != null) {
                builder.append("- Most recent photo: " + DateLabels.format(latest.toLong(), zone))
                builder.append('\n')
            }
            if (facts.topPlaces.isNotEmpty()) {
                builder.append("- Top places: " + facts.topPlaces.joinToString(", ") { "${it.first} (${it.second})" })
                builder.append('\n')
            }
            if (facts.topYears.isNotEmpty()) {
                builder.append("- Top years: " + facts.topYears.joinToString(", ") { "${it.first} (${it.second})" })
                builder.append('\n')
            }
            if (facts.people.isNotEmpty()) {
                builder.append("- People in the photos: " + facts.people.joinToString(", ") { "${it.first} (${it.second})" })
                builder.append('\n')
            }
            if (!facts.faceRecognition) {
                builder.append("- Face recognition is off, so there is no information about people\n")
            }
            if (facts.relatedEvents.isNotEmpty()) {
                builder.append("- Related events: " + facts.relatedEvents.joinToString(", "))
                builder.append('\n')
            }
            prompt = builder.append("\nAnswer:").toString()
        }
        // Move the trailing answer label behind the optional stats block.
        val endLabel = answerLabels.firstOrNull { prompt.endsWith(it) }
        // The prompt ends in "\n\nAnswer:" in English. After the label is removed, the stats block
        // and then the label are appended, so the model sees the stats right before "Answer:".
        if (endLabel != null) {
            prompt = prompt.removeSuffix(endLabel)
            answerLabel = endLabel
        }
        val statsBlock = if (!stats.isBlank()) {
            tr(
                "\uc0ac\uc9c4\ucca9 \uc804\uccb4 \ud1b5\uacc4 (\ube44\uad50\u00b7\ucd94\uc138 \uc9c8\ubb38\uc5d0\ub9cc \uc0ac\uc6a9):\n" + stats + "\n\n",
                "Library-wide stats (use only for comparison or trend questions):\n" + stats + "\n\n"
            )
        } else {
            ""
        }
        val fullPrompt = prompt + statsBlock + answerLabel

        val keys = keyStore
        if (keys.enabled.value) {
            // Gemini is tried only while the enabled flag is on; no stored key and a key that
            // fails to decrypt both lead to the same early return.
            val stored = keys.prefs.getString("key", null)
            val apiKey = if (stored != null) {
                runCatching {
                    // Stored as IV (12 bytes) followed by the AES-GCM ciphertext.
                    val bytes = Base64.decode(stored, Base64.NO_WRAP)
                    // Uses a 128-bit GCM tag with the first 12 bytes as the IV. Bad Base64, a
                    // wrong secret key, a tag mismatch or input that is too short all throw, and
                    // getOrNull turns that into null.
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, GeminiKeyStore.secretKey(), GCMParameterSpec(128, bytes, 0, 12))
                    String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
                }.getOrNull()
            } else {
                null
            }
            // The turn keeps its search results and simply stops pending; this path returns
            // without trying the on-device model.
            if (apiKey == null) {
                update { it.copy(pending = false) }
                return
            }
            val outcome = runCatching {
                // Falls back to this model name when none has been stored.
                val model = keys.model.value ?: "models/gemini-2.5-flash"
                // Streams on IO and builds up the tokens, so TextCollector receives the whole text
                // so far each time, not single tokens.
                GeminiClient.stream(fullPrompt, model, apiKey)
                    .flowOn(Dispatchers.IO)
                    .runningReduce { text, token -> text + token }.collect(TextCollector(update, 0) as FlowCollector<String>)
            }
            val error = outcome.exceptionOrNull()
            if (error != null) {
                // The code is null for any error that is not an ApiException, and that case is
                // shown as a connection problem. Example: 429 selects the quota message, while 500
                // selects the generic one.
                val code = (error as? ApiException)?.code
                val message = when (code) {
                    400, 401, 403 -> tr(
                        "\ud0a4\uac00 \ub9de\uc9c0 \uc54a\uac70\ub098 \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc5b4\uc694",
                        "The key is wrong or can't be used"
                    )
                    429 -> tr(
                        "\ubb34\ub8cc \uc0ac\uc6a9\ub7c9\uc744 \ub2e4 \uc37c\uc5b4\uc694. \uc7a0\uc2dc \ub4a4 \ub2e4\uc2dc \ubb3c\uc5b4\ubd10 \uc8fc\uc138\uc694",
                        "The free quota is used up. Please ask again in a bit"
                    )
                    null -> tr(
                        "\uc778\ud130\ub137\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc5b4\uc694",
                        "Can't connect to the internet"
                    )
                    else -> tr(
                        "Gemini\uac00 \uc751\ub2f5\ud558\uc9c0 \uc54a\uc544\uc694",
                        "Gemini isn't responding"
                    )
                }
                update { it.copy(text = message, pending = false) }
            }
            return
        }
        // Reached when Gemini is disabled; it streams the same fullPrompt through the on-device
        // model.
        if (LlmEngineHolder.isAvailable(memoryApp)) {
            // The pending turn text is cleared before the reply streams in.
            update { it.copy(text = "") }
            val outcome = runCatching {
                LlmEngineHolder.generate(memoryApp, fullPrompt, emptyList())
                    .runningReduce { text, token -> text + token }.collect(TextCollector(update, 1) as FlowCollector<String>)
            }
            val error = outcome.exceptionOrNull()
            if (error != null) {
                // A failure here goes through AnswerFallback with 1, where the search failure
                // earlier used 0.
                update(AnswerFallback(error, 1))
            }
            return
        }
        // With neither Gemini nor the on-device model available, the turn ends without answer
        // text: the search's own summary stands as the basic answer.
        update { it.copy(pending = false, engine = tr("\uac04\ub2e8 \ub2f5\ubcc0", "Basic answer")) }
    }

    /**
     * Takes one reading of persons and photos instead of observing them. If the photos StateFlow
     * has not emitted yet, or has not been collected, it is still empty and the photos are read
     * straight from the database.
     */
    private suspend fun loadPeopleSnapshot(): PeopleSnapshot {
        val persons = container.database.personDao().observeAll().first()
            .map { PersonChip(it.id, it.name, it.coverUri, it.hidden) }
        var photoList = photos.value
        if (photoList.isEmpty()) {
            photoList = photoDao.observeAll().first()
        }
        return PeopleSnapshot(persons, photoList, deviceFolders)
    }

    /** Memory cards for today: one matching the weather, one near the last location, one from this season. */
    private suspend fun todayCards(weather: Weather?): ArrayList<MemoryCard> {
        // Each card is chosen through pickCard against the cards already added, so the weather,
        // place and season cards never repeat a photo.
        val application = getApplication<Application>()
        val today = LocalDate.now()
        // Seeding with the epoch day makes the picks repeat within a day when the candidate lists
        // are the same.
        val random = Random(today.toEpochDay())
        // Photos from the last 60 days are too recent to count as memories.
        val cutoff = System.currentTimeMillis() - 5184000000L
        val embedder = container.embedder
        val eventDao = container.database.eventDao()
        val cards = ArrayList<MemoryCard>()
        if (weather != null) {
            val condition = weather.condition
            // The first matching branch wins. At 30° with rain, the rain branch comes before the
            // hot check, so the rainy card is chosen. At 2° with snow, the snow branch wins. At
            // 15° with no snow, rain, thunder, cloud or fog, the sunny card appears in daytime and
            // the night card after dark.
            val (scene, conceptId, title) = when {
                condition == WeatherCondition.Snow -> Triple(
                    "a snowy day, snow covered scenery",
                    "snow",
                    tr("\ub208 \uc624\ub294 \ub0a0\uc758 \uae30\uc5b5", "A snowy day like today")
                )
                condition == WeatherCondition.Rain || condition == WeatherCondition.Thunder -> Triple(
                    "a rainy day, wet street, umbrella",
                    null,
                    tr("\ube44 \uc624\ub294 \ub0a0\uc758 \uae30\uc5b5", "A rainy day like today")
                )
                weather.temperature >= 28 -> Triple(
                    "a hot summer day, swimming, beach, water play",
                    "swimming",
                    tr("\uc624\ub298\ucc98\ub7fc \ub354\uc6b4 \ub0a0", "A hot day like today")
                )
                weather.temperature <= 3 -> Triple(
                    "a cold winter day, people in heavy coats",
                    "snow",
                    tr("\uc624\ub298\ucc98\ub7fc \ucd94\uc6b4 \ub0a0", "A cold day like today")
                )
                weather.isNight -> Triple(
                    "a night view with city lights",
                    "city_night",
                    tr("\uc624\ub298 \uac19\uc740 \ubc24", "A night like tonight")
                )
                condition != WeatherCondition.Cloudy && condition != WeatherCondition.Fog -> Triple(
                    "a bright sunny day outdoors under a blue sky",
                    "sky",
                    tr("\uc624\ub298\ucc98\ub7fc \ub9d1\uc740 \ub0a0", "A sunny day like today")
                )
                else -> Triple(
                    "a cloudy overcast day outdoors",
                    null,
                    tr("\ud750\ub9b0 \ub0a0\uc758 \uae30\uc5b5", "A cloudy day like today")
                )
            }
            // Candidate ids come from the embedder's scene search when it is ready, where a
            // failure gives an empty list. Otherwise they come from the 60 highest-scoring photos
            // for the concept. The rain and cloudy cases have no concept, so without the embedder
            // they get no card.
            val mediaIds = (
                if (embedder.isReady) {
                    runCatching { embedder.search(scene, null, 60).map { it.first.toLong() } }.getOrDefault(emptyList())
                } else if (conceptId != null) {
                    photoDao.mediaIds(
                        SimpleSQLiteQuery(
                            "SELECT mediaId FROM photo_concept WHERE conceptId = ? ORDER BY score DESC LIMIT 60",
                            arrayOf<Any?>(conceptId)
                        )
                    )
                } else {
                    null
                }
                ) ?: emptyList()
            val photo = pickCard(eventDao, cutoff, cards, random, mediaIds)
            if (photo != null) {
                val temperature = weather.temperature
                // The temperature is inserted as given, followed by a degree sign.
                val subtitle = tr(
                    "$temperature\u00b0 \uc624\ub298\uacfc \ub2ee\uc740 \ub0a0",
                    "$temperature\u00b0 \u2014 a day like today"
                )
                cards.add(MemoryCard(photo, "weather", title, subtitle))
            }
        }
        val cell = application.getSharedPreferences("weather", 0).getString("cell", null)
        if (cell != null) {
            // Exactly two numbers must survive parsing. mapNotNull drops unparseable parts, so
            // "37.5,abc,127.0" still gives two numbers and is accepted.
            val coords = cell.split(',').mapNotNull { it.toDoubleOrNull() }.takeIf { it.size == 2 }
            if (coords != null) {
                val latitude = coords[0]
                val longitude = coords[1]
                // Searches a box of ±0.06 degrees around the cell. The ORDER BY expression changes
                // the order each day: for mediaId 5 on epoch day 20000, (5*7919+20000) % 1009 =
                // 59595 % 1009 = 64.
                val mediaIds = photoDao.mediaIds(
                    SimpleSQLiteQuery(
                        "SELECT mediaId FROM photo WHERE latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ? AND takenAt < ? ORDER BY (mediaId * 7919 + ?) % 1009 LIMIT 60",
                        arrayOf<Any?>(
                            latitude - 0.06,
                            latitude + 0.06,
                            longitude - 0.06,
                            longitude + 0.06,
                            cutoff,
                            today.toEpochDay()
                        )
                    )
                )
                val photo = pickCard(eventDao, cutoff, cards, random, mediaIds)
                if (photo != null) {
                    cards.add(
                        MemoryCard(
                            photo,
                            "place",
                            tr("\uc774 \uadfc\ucc98\uc5d0\uc11c\uc758 \uae30\uc5b5", "A memory near here"),
                            tr("\uc774 \uadfc\ucc98\uc5d0\uc11c", "Near here")
                        )
                    )
                }
            }
        }
        // Matches the same calendar month in local time, but only among photos older than
        // 25,920,000,000 ms (300 days) that belong to some event; pickCard then applies the 60-day
        // cutoff on top.
        val month = String.format(Locale.ROOT, "%02d", today.monthValue)
        val mediaIds = photoDao.mediaIds(
            SimpleSQLiteQuery(
                "SELECT mediaId FROM photo WHERE strftime('%m', takenAt / 1000, 'unixepoch', 'localtime') = ? AND takenAt < ? AND mediaId IN (SELECT mediaId FROM photo_event) ORDER BY (mediaId * 7919 + ?) % 1009 LIMIT 60",
                arrayOf<Any?>(month, System.currentTimeMillis() - 25920000000L, today.toEpochDay())
            )
        )
        val photo = pickCard(eventDao, cutoff, cards, random, mediaIds)
        if (photo != null) {
            cards.add(
                MemoryCard(
                    photo,
                    "season",
                    tr("\uc774\ub9d8\ub54c\uc758 \uae30\uc5b5", "Around this time of year"),
                    tr("\uc774\ub9d8\ub54c", "This time of year")
                )
            )
        }
        return cards
    }

    private suspend fun runMaintenance() =
        ScheduleVisionWorker(this, null).invokeSuspend(Unit)

    /**
     * Blank input is ignored. The first send uses ids 1 and 2, the next uses 3 and 4, and so on.
     * The answer turn is found by its id on every change.
     */
    fun send(question: String) {
        val text = question.trim()
        if (text.length == 0) return
        val questionId = nextId
        val answerId = questionId + 1L
        nextId = questionId + 2L
        chat.update {
            it + ChatTurn(id = questionId, fromUser = true, text = text) +
                ChatTurn(id = answerId, fromUser = false, text = "", pending = true)
        }
        chatBusy.value = true
        viewModelScope.launch(Dispatchers.Default) {
            // MutableStateFlow.update retries its compare-and-set, and the lambda maps only the
            // matching turn, so other turns added in the meantime are kept.
            answer(text) { change ->
                chat.update { turns -> turns.map { if (it.id == answerId) change(it) else it } }
            }
            // A streamed answer is complete once answer returns.
            chat.update { turns -> turns.map { if (it.id == answerId) it.copy(pending = false) else it } }
            chatBusy.value = false
        }
    }

    /**
     * The key is turned into a preference key by AiNoteGenerator.noteKey; null means no note is
     * stored.
     */
    fun getAiNote(key: String): String? =
        getApplication<Application>().getSharedPreferences("ai_notes", 0)
            .getString(AiNoteGenerator.noteKey(key), null)

    fun eventsMatching(query: String) = eventDao.observeMatching(query)

    fun eventsForPhoto(mediaId: Long) = eventDao.observeForPhoto(mediaId)

    fun isGemmaReady(): Boolean = gemmaReady.value

    /** Yearly photo, trip and event counts for comparison questions. */
    suspend fun libraryTrendStats(): String {
        val photosPerYear = photoDao.countRows(
            SimpleSQLiteQuery("SELECT strftime('%Y', takenAt / 1000, 'unixepoch', 'localtime') AS label, COUNT(*) AS n FROM photo GROUP BY label ORDER BY label DESC LIMIT 5")
        )
        val tripsPerYear = photoDao.countRows(
            SimpleSQLiteQuery("SELECT strftime('%Y', startAt / 1000, 'unixepoch', 'localtime') AS label, COUNT(*) AS n FROM event WHERE kind = 'Trip' GROUP BY label ORDER BY label DESC LIMIT 5")
        )
        val eventsPerYear = photoDao.countRows(
            SimpleSQLiteQuery("SELECT strftime('%Y', startAt / 1000, 'unixepoch', 'localtime') AS label, COUNT(*) AS n FROM event GROUP BY label ORDER BY label DESC LIMIT 5")
        )
        return listOfNotNull(
            statLine(tr("\ud574\ub9c8\ub2e4 \uc0ac\uc9c4 \uc218", "Photos per year"), photosPerYear),
            statLine(tr("\ud574\ub9c8\ub2e4 \uc5ec\ud589 \uc218", "Trips per year"), tripsPerYear),
            statLine(tr("\ud574\ub9c8\ub2e4 \uc774\ubca4\ud2b8 \uc218", "Events per year"), eventsPerYear)
        ).joinToString("\n")
    }

    fun eventsWithPerson(name: String) = eventDao.observeWithPerson(name)

    /** Checks a Gemini key; returns null when it works, else a message for the user. */
    suspend fun verifyGeminiKey(key: String): String? {
        // The key is saved, along with the model found for it, only when findModel succeeds. Any
        // exception other than ApiException, including one thrown by save, is reported as a
        // connection problem.
        try {
            val trimmed = key.trim()
            val model = withContext(Dispatchers.IO) { GeminiClient.findModel(trimmed) }
            keyStore.save(trimmed, model)
            return null
        } catch (error: ApiException) {
            val code = error.code
            // 400, 401 and 403 mean an invalid key; other codes, such as 500, show the code and
            // the message.
            return if (setOf(400, 401, 403).contains(code)) {
                tr(
                    "\ud0a4\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc544\uc694. AI Studio\uc5d0\uc11c \ubc1b\uc740 \ud0a4\ub97c \ub2e4\uc2dc \ud655\uc778\ud574 \uc8fc\uc138\uc694.",
                    "That key isn't valid. Please check the key from AI Studio again."
                )
            } else {
                tr(
                    "\ud655\uc778\ud558\uc9c0 \ubabb\ud588\uc5b4\uc694 (" + code + "): " + error.message,
                    "Couldn't verify (" + code + "): " + error.message
                )
            }
        } catch (error: Exception) {
            return tr(
                "\uc778\ud130\ub137\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc5b4\uc694.",
                "Can't connect to the internet."
            )
        }
    }

    fun setAnalyzeAnytime(enabled: Boolean) {
        val settings = container.settings
        // The preference is written first and the in-memory flag updated next, before maintenance
        // runs on IO so that it sees the new value.
        settings.prefs.edit().putBoolean("analyzeAnytime", enabled).apply()
        settings.analyzeAnytime.value = enabled
        viewModelScope.launch(Dispatchers.IO) { runMaintenance() }
    }

    /** Gemini can only be switched on while a key is stored. */
    fun setGeminiEnabled(enabled: Boolean) {
        val keys = keyStore
        // Asking to enable without a stored key writes false, so the preference and enabledState
        // never show Gemini on without a key.
        val value = enabled && keys.hasKey.value
        keys.prefs.edit().putBoolean("enabled", value).apply()
        keys.enabledState.value = value
    }

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last subscriber
     * leaves, so a quick resubscribe reuses it; after it stops, the value stays at the last one
     * emitted.
     */
    fun <T> asState(flow: Flow<T>, initial: T): StateFlow<T> =
        flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), initial)

    /** send under the name the search screens call. */
    fun askQuestion(question: String) = send(question)

    /** The chat turns under the name UpdateItemsAction reads. */
    val chatItems get() = chat

    /** Whether the on-device model is ready (gemmaReady). */
    val modelReady get() = gemmaReady

    /** The answer of one question, under the name ModelDownloadTask calls. */
    internal suspend fun answerQuestion(question: String, update: ((ChatTurn) -> ChatTurn) -> Unit) =
        answer(question, update)

    /** The question parser over the people's names and relation groups (as PhotoSearch builds it). */
    suspend fun loadPhotoItems(): PhotoQueryParser {
        // Profiles are read once. Relations become a distinct list of the non-null values, and the
        // stats are whatever photoCountStats holds at the call, which is the zero default before
        // its first emission.
        val people = personDao.getProfiles()
        return PhotoQueryParser(
            people.map { PersonName(it.id, it.name, it.relation, it.isMe) },
            people.mapNotNull { it.relation }.distinct(),
            photoCountStats.value,
        )
    }

    /** verifyGeminiKey under the name its resume frame calls. */
    suspend fun verifyApiKey(key: String?): String? = verifyGeminiKey(key.orEmpty())

    /** Photos the face analysis counts: waiting and done (the home screen's analysis total). */
    val storyStats = asState(combine(personDao.observeFacePending(), personDao.observeFaceDone()) { waiting, done -> waiting + done }, 0)

    /** Storage low as the system counts it: less free than a tenth of the disk or 500 MiB. */
    val chatHistory = asState(
        kotlinx.coroutines.flow.flow {
            // The loop runs only while the StateFlow has subscribers. On a 64 GiB disk a tenth is
            // 6.4 GiB, so the 500 MiB limit applies; on a 4 GiB disk a tenth is about 410 MiB, and
            // that lower figure is the threshold.
            while (true) {
                val stat = StatFs(app.filesDir.absolutePath)
                emit(stat.availableBytes < minOf(stat.totalBytes / 10, 500L * 1048576))
                kotlinx.coroutines.delay(30_000L)
            }
        },
        false
    )

    /** The running model download as ProgressUpdater reports it. */
    val vaultStats = asState(
        WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow("model-download").map { infos ->
            infos.firstOrNull { it.state == WorkInfo.State.RUNNING }?.progress?.let {
                // Only RUNNING work is reported. Missing keys give "" for the title and 0 for
                // progress, index and count.
                ModelDownload(it.getString("title") ?: "", it.getFloat("progress", 0f), it.getInt("index", 0), it.getInt("count", 0))
            }
        },
        null
    )

    /** The location question was asked (StartupPrompt): LocationPermissionTask asks only once. */
    fun markStartupPromptShown() {
        // Writes true under "location" in the "asked" preferences; nothing here ever resets it.
        getApplication<Application>().getSharedPreferences("asked", 0).edit().putBoolean("location", true).apply()
    }

    /**
     * Static forwarders with no logic of their own; each calls the instance member or top-level
     * function of the same role.
     */
    companion object {
        /** todayCards under the name its resume frame (SetupContinuation) calls. */
        @JvmStatic
        suspend fun buildRecallCandidates(owner: AssistantViewModel, weather: Weather?): ArrayList<MemoryCard> =
            owner.todayCards(weather)

        /** pickCard under the name its resume frame (ShuffleContinuation) calls. */
        @JvmStatic
        suspend fun pickRandomCandidate(
            eventDao: EventDao,
            cutoff: Long,
            cards: ArrayList<MemoryCard>,
            random: Random,
            mediaIds: List<Long>,
        ): PhotoEntity? = pickCard(eventDao, cutoff, cards, random, mediaIds)

        /** loadPhotoItems in the static form its resume frame calls. */
        @JvmStatic
        suspend fun loadPhotoItems(vm: AssistantViewModel): PhotoQueryParser = vm.loadPhotoItems()
    }
}

/**
 * Empty rows give null, so listOfNotNull leaves the line out. Rows 2024→310 and 2023→280 give "-
 * Photos per year: 2024: 310, 2023: 280".
 */
private fun statLine(label: String, rows: List<YearCount>): String? {
    if (rows.isEmpty()) return null
    return "- " + label + ": " + rows.joinToString(", ") { "${it.label}: ${it.n}" }
}

/** Picks a random photo older than [cutoff] that is not already shown on another card. */
private suspend fun pickCard(
    eventDao: EventDao,
    cutoff: Long,
    cards: ArrayList<MemoryCard>,
    random: Random,
    mediaIds: List<Long>,
): PhotoEntity? {
    // Only the first 60 ids are looked up. Photos older than cutoff and not already on a card are
    // kept, and ifEmpty turns an empty list into null so no card is made.
    val photos = eventDao.photosByIds(mediaIds.take(60))
    val candidates = photos
        .filter { photo -> photo.takenAt < cutoff && cards.none { it.photo.mediaId == photo.mediaId } }
        .ifEmpty { null }
    // nextInt(size) picks an index from 0 to size-1, so 5 candidates give 0..4. The shared Random
    // means a later card's pick depends on the draws made for earlier cards.
    return candidates?.get(random.nextInt(candidates.size))
}
