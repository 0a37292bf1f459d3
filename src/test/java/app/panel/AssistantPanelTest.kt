/*
 * Drives the chat tab through its Compose semantics tree under Robolectric with native graphics.
 * Setup seeds three photos in 제주시, builds an AssistantViewModel and shows AssistantScreen in a
 * ComponentActivity. The helpers find nodes by text or content description, click them, wait for
 * labels to appear and wait for the view model's reply, all by stepping the main looper. Tests
 * cover a Korean question and its follow-up chip, voice input, reading aloud, saving and removing
 * a Gemini key against a local Python server, the Gemini switch, and removing query chips.
 */
package app.panel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantScreen
import app.assistant.AssistantViewModel
import app.gemini.GeminiClient
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The chat tab (AssistantScreen → ActionInvoker → AssistantPanel, list by ContentLambda). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssistantPanelTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()
    private lateinit var vm: AssistantViewModel
    private lateinit var activity: ComponentActivity

    private fun photo(id: Long, year: Int) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1,
            LocalDate.of(year, 5, id.toInt()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000, "exif",
            null, null, null, null, null, null, null, null, false, 2, "제주시", "제주시", null, null, 1,
            null, null, null, null, null, null, null, null, null, null)

    @Before
    fun show() = runBlocking {
        // Installs a WorkManager instance for this application before the view model and screen
        // are created.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // Two photos fall in 2023 (May 1 and 2) and one in 2022 (May 3), each at 01:00 local time
        // through the added hour.
        app.container.database.photoDao().upsertPhotos(listOf(photo(1, 2023), photo(2, 2023), photo(3, 2022)))
        vm = AssistantViewModel(app)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AssistantScreen(vm) }
        idle()
    }

    @After
    fun end() {
        // Lang.choice outlives the test, so the language each test sets is reset here.
        Lang.choice = "auto"
        activity.finish()
        idle()
    }

    /**
     * Ten steps of 50 ms advance the main looper by 500 ms in all, running posted work and
     * recompositions.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Walks the unmerged semantics tree depth-first from the ComposeView's RootForTest, so every
     * text and icon node is listed on its own.
     */
    private fun nodes(): List<SemanticsNode> {
        val view = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach { walk(it) } }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * A node's labels include those of all its descendants, so a button's node carries the text
     * drawn inside it.
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + children.flatMap { it.labels() }

    private fun tap(label: String) {
        // Takes the deepest node showing the label, one with no child that also shows it, then
        // climbs to the nearest ancestor with a click action; if none has one, the loop fails on
        // null.
        var node: SemanticsNode? = nodes().first { label in it.labels() && it.children.none { c -> label in c.labels() } }
        while (!node!!.config.contains(SemanticsActions.OnClick)) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Waits (bounded) until [label] is on screen: the answer's card may take a few more frames to show. */
    private fun shows(label: String) {
        // Up to 100 rounds of check, 20 ms sleep, draw and idle, after which the assertion lists
        // every label shown.
        for (i in 0 until 100) {
            if (nodes().any { label in it.labels() }) break
            Thread.sleep(20)
            // Drawing lays out what was composed last (the list composes its rows then).
            activity.window.decorView.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
            idle()
        }
        val shown = nodes().flatMap { it.labels() }
        assertTrue(shown.toString(), shown.contains(label))
    }

    /**
     * Loops up to 600 times, idling and sleeping 25 ms, until the chat is not busy and its last
     * message is a finished reply. It does not fail on timeout and leaves that to the checks after
     * it.
     */
    private fun answered() {
        for (i in 0 until 600) {
            idle()
            val last = vm.chat.value.lastOrNull()
            if (!vm.chatBusy.value && last != null && !last.fromUser && !last.pending) break
            Thread.sleep(25)
        }
        idle()
    }

    @Test
    fun koreanQuestionIsAnsweredAndAFollowUpChipAsksItsQuestion() {
        Lang.choice = "ko"
        // The first node that accepts SetText is the chat input.
        val field = nodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2023년 사진 몇 장이야?"))
        idle()
        tap("보내기")
        answered()
        assertEquals(listOf(true to "2023년 사진 몇 장이야?"), vm.chat.value.take(1).map { it.fromUser to it.text })
        // A count of 2 matches the two 2023 photos seeded in setup.
        assertEquals(2, vm.chat.value[1].summary!!.count)
        shows(vm.chat.value[1].summary!!.text)
        shows("그때 누구랑 갔어?")
        tap("그때 누구랑 갔어?")
        // Tapping the chip sends its text as the next user message.
        assertEquals("그때 누구랑 갔어?", vm.chat.value[2].text)
        assertTrue(vm.chat.value[2].fromUser)
        answered()
    }

    @Test
    fun spokenQuestionIsSentInTheDeviceLanguage() {
        Lang.choice = "en"
        tap("Ask by voice")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        // With Lang.choice "en", the recognizer is asked for en-US.
        assertEquals("en-US", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        // The first result is blank, and the test expects the non-blank second one to be sent.
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" ", "How many photos in 2023?"))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        idle()
        assertEquals(true to "How many photos in 2023?", vm.chat.value.first().let { it.fromUser to it.text })
        answered()
    }

    @Test
    fun theSpeakerReadsTheAnswerAloud() {
        Lang.choice = "en"
        vm.send("How many photos in 2023?")
        answered()
        shows(vm.chat.value.last().summary!!.text)
        // The speaker button is taken as the first clickable node that has no label and is not a
        // toggle.
        val speaker = nodes().first { it.config.contains(SemanticsActions.OnClick) && it.labels().isEmpty() && !it.config.contains(SemanticsProperties.ToggleableState) }
        speaker.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The spoken text is the answer's summary.
        assertEquals(vm.chat.value.last().summary!!.text, tts.lastSpokenText)
        shows("Basic answer")
    }

    @Test
    fun aSavedKeyTurnsGeminiOnAndRemovingItTurnsItOff() {
        // Gets a free port by opening and closing a ServerSocket on port 0.
        val port = java.net.ServerSocket(0).use { it.localPort }
        val server = ProcessBuilder("python3", "stubs/gemini_server.py", "$port").inheritIO().start()
        try {
            // A failed connect sleeps 50 ms before the next of up to 100 tries; once a connect
            // succeeds, the remaining tries return at once.
            repeat(100) { if (runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess) return@repeat; Thread.sleep(50) }
            GeminiClient.baseUrl = "http://127.0.0.1:$port/"
            Lang.choice = "en"
            tap("API key")
            val field = nodes().first { it.config.contains(SemanticsActions.SetText) }
            // The key is typed with spaces around it.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" AIzaTest "))
            idle()
            tap("Save")
            // Saving is awaited for up to 100 rounds of idle plus 25 ms.
            for (i in 0 until 100) { idle(); if (vm.keyStore.enabledState.value) break; Thread.sleep(25) }
            assertTrue(vm.keyStore.hasKey.value && vm.keyStore.enabledState.value)

            // The stored (trimmed) key is the one Gemini is asked with.
            vm.send("How many photos in 2023?")
            answered()
            val reply = vm.chat.value.last().text
            // A usable reply is non-blank and contains neither phrase from the key or connection
            // error messages.
            assertTrue(reply, reply.isNotBlank() && "key is wrong" !in reply && "connect" !in reply)
            shows("Gemini · cloud")

            tap("API key")
            tap("Remove key")
            assertTrue(!vm.keyStore.hasKey.value && !vm.keyStore.enabledState.value && vm.keyStore.model.value == null)
        } finally {
            // The server process is stopped even when an assertion fails.
            server.destroy()
        }
    }

    @Test
    fun theGeminiSwitchStaysOffWithoutAKeyAndTurnsOnAndOffWithOne() {
        Lang.choice = "en"
        fun flip() {
            // Clicks the first toggleable node on screen.
            nodes().first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        flip()
        // No key: the key section opens (a second text field) and Gemini stays off.
        assertFalse(vm.aiEnabled.value)
        assertEquals(2, nodes().count { it.config.contains(SemanticsActions.SetText) })

        vm.keyStore.save("AIzaTest", "gemini-test")
        idle()
        flip()
        assertTrue(vm.aiEnabled.value)
        flip()
        // Turning the switch off also writes enabled = false to the "gemini" prefs; reading with a
        // default of true makes a missing value fail too.
        assertFalse(vm.aiEnabled.value || app.getSharedPreferences("gemini", 0).getBoolean("enabled", true))
        // Only the chat input is left once the key section closes.
        assertEquals(1, nodes().count { it.config.contains(SemanticsActions.SetText) })
    }

    @Test
    fun removingAChipRunsTheLastQuestionsQueryAgainWithoutIt() {
        Lang.choice = "en"
        vm.send("2023년 제주시에서 찍은 사진")
        answered()
        // The list's last row: chips 2023, 제주시 and the word left over ("찍"), which no photo's fields hold.
        shows("Basic answer")
        val list = nodes().first { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }
        // Scrolls the chat list 5000 px down so its last row is composed.
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        shows("찍")
        // The count is 0 photos while 찍 is still a chip.
        shows("0 photos")
        tap("찍")
        tap("2023")
        // With 찍 and 2023 removed, only 제주시 is left, and all three seeded photos are in 제주시.
        shows("3 photos")
    }
}
