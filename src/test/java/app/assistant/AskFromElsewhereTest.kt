/*
 * Renders HomeContent in a Robolectric activity and navigates to the family route. It then finds
 * the clickable node around the "See family photos ›" text and taps it. Finally it checks that
 * navigation moved to the search route and that the chat's first message is the user's question.
 */
package app.assistant

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.gallery.HomeContent
import app.vault2.screenNodes
import app.vault2.screenTexts
import com.telvoto.app.MemoryApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The family screen's "See family photos" asks the chat and opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class AskFromElsewhereTest {
    @Test
    fun familyPhotosLinkSendsItsQuestionAndOpensTheChat() {
        val vm = AssistantViewModel(ApplicationProvider.getApplicationContext<Application>() as MemoryApp)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent { nav = rememberNavController(); HomeContent(PaddingValues(), nav, vm, true) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nav.navigate("family")
        // Polls up to 100 times, idling the main looper for 50 ms before each look, since the link
        // may not be on screen at once. If it is never found, the error lists every text on
        // screen.
        val link = (0 until 100).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The text node may not hold the click action itself, so the search climbs its parents
            // to the nearest node that has OnClick.
            screenNodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "See family photos ›" } }
                ?.let { generateSequence(it) { n -> n.parent }.firstOrNull { n -> SemanticsActions.OnClick in n.config } }
        } ?: throw AssertionError(screenTexts(activity).toString())
        link.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("search", nav.currentDestination?.route)
        assertEquals(true to "Show me family photos", vm.chat.value.first().let { it.fromUser to it.text })
        // Waits up to about 5 s (200 × 25 ms) for the chat to stop being busy before the test
        // ends.
        for (i in 0 until 200) { if (!vm.chatBusy.value) break; Thread.sleep(25) }
    }
}
