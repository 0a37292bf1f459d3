package app.vault2

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoDescriptionTest {
    @Test
    fun descriptionComesFromTheOnDeviceModelAndIsCachedPerPhoto() {
        val app: MemoryApp = ApplicationProvider.getApplicationContext()
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        val file = File(app.cacheDir, "IMG_7.jpg")
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photo = PhotoEntity(7, Uri.fromFile(file).toString(), "IMG_7.jpg", null, "DCIM/Camera/", "image/jpeg",
            file.length(), 16, 16, 0L, 0L, "exif", null, null, null, null, null, null, null, null,
            false, 0, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null)
        val vm = AssistantViewModel(app)
        val description = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)

        runBlocking { DescriptionLoader(vm, photo, description, loading).load() }

        assertFalse(loading.value)
        assertNotNull(description.value)
        assertNotEquals("Couldn't create a description", description.value)
        assertEquals(description.value, vm.getAiNote("photo:7"))
    }
}
