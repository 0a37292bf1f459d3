package app.vault2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.embed.EmbeddingModel
import app.models.ModelStore
import app.storage.file
import com.telvoto.app.MemoryApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.models.StandInModels

/** The family screen lists the family and adds a member from a photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class FamilyScreenTest : PeopleScreenTest() {

    private fun photoUri(): Uri {
        val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply {
                drawColor(Color.rgb(40, 60, 200))
                drawRect(320f, 320f, 640f, 640f, Paint().apply { color = Color.rgb(230, 170, 130) })
            }
        }
        val file = File(app.filesDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun listsTheFamilyAndAddsAMemberFromAPhoto() {
        StandInModels.writeAll(ModelStore(app).file(EmbeddingModel.YUNET).parentFile!!)
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (1, 'Dad', zeroblob(512), 0, 0, 0, '\uac00\uc871')")
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (2, 'Colleague', zeroblob(512), 0, 0, 0, '\ub3d9\ub8cc')")
        app.container.settings.faceRecognition.value = true
        val activity = controller.setup().get()
        val viewModel = AssistantViewModel(app)
        activity.setContent { FamilyScreen(viewModel, {}, {}, {}, {}) }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "Dad" in screen.texts() }
        assertTrue(screen.texts().toString(), "Family 1" in screen.texts() && "Colleague" !in screen.texts())

        screen.click("Add family member")
        screen.click("From photos")
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photoUri()))
        screen.waitFor { screen.texts().any { it.contains("Save") } }
        screen.type(0, "Mom")
        screen.click("Save")
        screen.waitFor { "Mom" in screen.texts() }
        val rows = sql.query("SELECT relation FROM person WHERE name = 'Mom'").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(listOf("\uac00\uc871"), rows)
        assertTrue(screen.texts().toString(), "Family 2" in screen.texts())
    }
}
