/*
 * Renders HomeBottomBar inside a bare ComponentActivity under Robolectric and reads what it shows.
 * showBar sets the content for a route and advances the main looper, and texts walks the Compose
 * semantics tree to collect every Text in order. The tests check the Home tab's cached weather and
 * the status and navigation bar icon colours chosen per page.
 */
package app.assistant

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.gemini.WeatherFetcher
import com.telvoto.app.MemoryApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The bottom bar's Home tab shows the cached weather; dark pages get light bar icons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class HomeBottomBarTest {
    private val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp

    private fun showBar(route: String): ComponentActivity {
        // setup() drives the activity through create, start and resume, so setContent can attach a
        // ComposeView.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HomeBottomBar(true, route, rememberNavController(), mutableStateOf(route)) }
        // Ten steps of 100 ms give composition, effects and any animation a second of looper time
        // to settle before anything is read.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    private fun texts(activity: ComponentActivity): List<String> {
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        val view = content.getChildAt(0) as ComposeView
        // The ComposeView hosts its composition in a child view that implements RootForTest, which
        // exposes the semantics owner.
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val texts = ArrayList<String>()
        // Walks depth-first, parent before children, so texts come out in the order the nodes are
        // declared; the first test relies on that order.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    @Test
    fun homeTabShowsTheCachedWeatherIconAndTemperature() {
        // Clears any weather left in the shared state, so only the cached value can supply it.
        WeatherFetcher.weatherState.value = null
        // commit writes synchronously, so the value is stored before weatherCache.current() reads
        // it; in 21|Clear|false the 21 becomes the tab text and Clear chooses the icon.
        app.getSharedPreferences("weather", 0).edit()
            .putLong("at", System.currentTimeMillis()).putString("value", "21|Clear|false").commit()
        app.container.weatherCache.current()

        val texts = texts(showBar("home"))

        // The Home tab's temperature stands where its icon would be, then the other tabs' labels.
        assertEquals(" 21\u00b0", texts.first())
        assertTrue(texts.containsAll(listOf("Home", "Photos", "Galaxy", "Chat", "Library")))
        // A clear day draws the sun icon, built once and kept.
        assertEquals("Outlined.WbSunny", Z3.m_2.k_2?.name)
    }

    @Test
    fun darkPagesGetLightBarIcons() {
        val galaxy = showBar("galaxy")
        val controller = WindowInsetsControllerCompat(galaxy.window, galaxy.window.decorView)
        // On the galaxy page light appearance is off for both bars, which means the system draws
        // light icons over a dark page.
        assertFalse(controller.isAppearanceLightStatusBars)
        assertFalse(controller.isAppearanceLightNavigationBars)

        val home = showBar("home")
        assertTrue(WindowInsetsControllerCompat(home.window, home.window.decorView).isAppearanceLightStatusBars)
    }
}
