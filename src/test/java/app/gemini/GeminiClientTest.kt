/*
 * Starts a local Python server script on a free port before each test, points GeminiClient.baseUrl
 * at it and stops it afterwards. The test checks that a wrong key fails with ApiException code 400
 * and that a valid key returns a model name. It also checks that GeminiKeyStore saves the key
 * without its plain text and that the streamed reply pieces join into the expected text.
 */
package app.gemini

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.keys.GeminiKeyStore
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Runs against the local Gemini stand-in server (stubs/gemini_server.py). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeminiClientTest {
    private lateinit var server: Process

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; the socket is closed at once so the script can
        // bind it.
        val port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/gemini_server.py", "$port").inheritIO().start()
        // Tries to connect up to 100 times, sleeping 50 ms after each failed try, so requests wait
        // until the server listens.
        repeat(100) { if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return@repeat; Thread.sleep(50) }
        GeminiClient.baseUrl = "http://127.0.0.1:$port/"
    }

    @After
    fun stopServer() = server.destroy()

    @Test
    fun keyIsCheckedSavedEncryptedAndTheReplyStreams() = runBlocking {
        val error = runCatching { GeminiClient.findModel("wrong") }.exceptionOrNull()
        // A bad key fails with ApiException carrying HTTP code 400.
        assertEquals(400, (error as ApiException).code)

        val model = GeminiClient.findModel("AIzaTest")
        assertEquals("models/gemini-2.5-flash", model)
        val store = GeminiKeyStore(ApplicationProvider.getApplicationContext())
        store.save("AIzaTest", model)
        assertTrue(store.hasKey.value)
        // The stored value is non-empty and does not contain the key as plain text.
        assertTrue(store.prefs.getString("key", "")!!.isNotEmpty() && "AIzaTest" !in store.prefs.getString("key", "")!!)

        val pieces = GeminiClient.stream("Rules.\n\nPhotos: 12\nAnswer:", model, "AIzaTest").toList()
        // The pieces joined in order give "Photos: 12".
        assertEquals("Photos: 12", pieces.joinToString(""))
    }
}
