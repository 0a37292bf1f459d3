package app.assistant

import androidx.test.core.app.ApplicationProvider
import app.embed.EmbeddingModel
import com.telvoto.app.MemoryApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.models.LocalModelServer
import stubs.models.StandInModels
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LabModelsTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: LocalModelServer
    private val app: MemoryApp get() = ApplicationProvider.getApplicationContext()

    @Before fun start() {
        // The server has YuNet and SFace; SigLIP is missing from it.
        StandInModels.write(File(tmp.root, EmbeddingModel.YUNET.fileName), StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        StandInModels.write(File(tmp.root, EmbeddingModel.SFACE.fileName), StandInModels.sface(), EmbeddingModel.SFACE.sizeBytes)
        server = LocalModelServer(tmp.root, 0)
        EmbeddingModel.baseUrl = server.baseUrl
    }

    @After fun stop() = server.close()

    @Test
    fun fetchesEachMissingLabModelWithItsOwnStateOrError() {
        val lab = LabViewModel(app)
        ScanCoroutine(lab, null).invokeSuspend(Unit)
        val models = lab.state.value.models
        assertTrue(models.getValue(EmbeddingModel.YUNET).ready)
        assertTrue(models.getValue(EmbeddingModel.SFACE).ready)
        val siglip = models.getValue(EmbeddingModel.SIGLIP)
        assertEquals(false, siglip.ready)
        assertTrue(siglip.error!!.startsWith("HTTP 404"))
        // Models outside the Lab are not fetched.
        assertEquals(false, models.getValue(EmbeddingModel.GEMMA).ready)
    }
}
