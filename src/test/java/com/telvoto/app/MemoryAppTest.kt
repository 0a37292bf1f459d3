package com.telvoto.app

import ai.agent.LlmEngineHolder
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemoryAppTest {
    private val app = ApplicationProvider.getApplicationContext<MemoryApp>()

    @Test
    fun startBuildsTheContainerWipesTempFoldersAndRegistersReceivers() {
        File(app.cacheDir, "vault_open").apply { mkdirs() }.resolve("photo.jpg").writeText("x")
        File(app.cacheDir, "family").apply { mkdirs() }.resolve("face.jpg").writeText("x")

        app.onCreate()

        assertNotNull(app.container.database)
        assertFalse(File(app.cacheDir, "vault_open").exists())
        assertFalse(File(app.cacheDir, "family").exists())
        val actions = shadowOf(app).registeredReceivers.flatMap { it.intentFilter.actionsIterator().asSequence().toList() }
        assertTrue(actions.containsAll(listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED)))
    }

    @Test
    fun lowMemoryClosesTheLanguageModelEngine() = runBlocking {
        File(app.filesDir, "models").apply { mkdirs() }.resolve("gemma-4-E2B-it.litertlm").writeText("model")
        LlmEngineHolder.generate(app, "Answer in one line.\n\nPlace: Jeju", emptyList()).first()
        assertNotNull(LlmEngineHolder.engine)

        app.onTrimMemory(20)

        withTimeout(5_000) {
            while (LlmEngineHolder.engine != null) delay(20)
        }
    }
}
