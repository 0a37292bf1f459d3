package app.vault2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import app.assistant.DownloadProgress
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** J6.2 and J6.4: the model panel's download button and its free-space check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class ModelDownloadPanelTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    private var controller: ActivityController<ComponentActivity>? = null
    private var vm: AssistantViewModel? = null

    /** Ends the screen and the view model so nothing of them runs on into later tests. */
    @After fun stop() {
        controller?.pause()?.stop()?.destroy()
        vm?.viewModelScope?.cancel()
        WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManagerImpl.setDelegate(null)
        // Runs the frames Compose still has queued, which would otherwise stay pending for the
        // next test of this sandbox.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun showPanel(freeBlocks: Int): Pair<SemanticsNode, AssistantViewModel> {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        ShadowStatFs.registerStats(File(app.filesDir, "models"), freeBlocks, freeBlocks, freeBlocks)
        val vm = AssistantViewModel(app).also { vm = it }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { controller = it }.setup().get()
        activity.setContent {
            Column {
                ModelDownloadPanel(
                    vm, false, {}, mutableStateOf(false), mutableStateOf<DownloadProgress?>(null),
                    mutableStateOf(false), activity,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        return root.semanticsOwner.unmergedRootSemanticsNode to vm
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun clickable(node: SemanticsNode, label: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(node)) node
        else node.children.firstNotNullOfOrNull { clickable(it, label) }

    @Test
    fun downloadButtonQueuesTheWifiOnlyModelDownload() {
        val (root, _) = showPanel(1_000_000)
        clickable(root, "Download model")!!.config[SemanticsActions.OnClick].action!!.invoke()
        var infos = emptyList<WorkInfo>()
        for (i in 0 until 200) {
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("model-download").get()
            if (infos.isNotEmpty()) break
            Thread.sleep(10)
        }
        assertEquals(1, infos.size)
        assertEquals(NetworkType.UNMETERED, infos[0].constraints.requiredNetworkType)
    }

    @Test
    fun withoutFreeSpaceThePanelWarnsAndOffersNoDownload() {
        val (root, _) = showPanel(1000)
        assertTrue(texts(root).any { it.startsWith("Not enough storage.") })
        assertFalse("Download model" in texts(root))
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("model-download").get().isEmpty())
    }
}
