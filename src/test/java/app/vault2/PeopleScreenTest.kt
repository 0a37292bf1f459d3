package app.vault2

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.telvoto.app.MemoryApp
import org.junit.After
import org.robolectric.Robolectric

/** The people and family screen tests' shared setup: the app, an activity to show a screen in, and the database. */
abstract class PeopleScreenTest {
    protected val app: MemoryApp = ApplicationProvider.getApplicationContext()

    protected val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    /** The screen is disposed and the database closed, so no reads of a test outlive it. */
    @After
    fun closeScreen() {
        controller.pause().stop().destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        app.container.database.close()
    }

    protected val sql get() = app.container.database.openHelper.writableDatabase
}
