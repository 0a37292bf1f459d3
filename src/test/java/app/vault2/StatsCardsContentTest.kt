/*
 * Composes StatsCardsContent with fixed states and no-op callbacks, runs the main looper once, and
 * collects every Text entry from the semantics tree. The expected strings trace the inputs to what
 * is shown: 12345 becomes "12,345 people", the two-place list and the 4 become "2 places · 4 to
 * review", 7 becomes "7 events", and a one-item list becomes "1 scenes".
 */
package app.vault2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The library's People, Places, Time and Things cards show their counts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class StatsCardsContentTest {
    @Test
    fun cardsShowTheLibraryCounts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The cards are placed in a Column as their container.
            Column {
                StatsCardsContent(
                    {}, {}, {}, mutableStateOf(12345), mutableStateOf(4), mutableStateOf(listOf("Seoul", "Busan")), {},
                    mutableStateOf(7), mutableStateOf(listOf("beach")),
                )
            }
        }
        // A single idle runs the composition with no polling or drawing, so every expected text
        // has to exist after this one pass.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        // Unlike the shared helpers, this walk keeps only the texts and not the nodes.
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // Each expected string is checked for membership, so order and any extra texts on screen
        // do not matter.
        for (expected in listOf("Find memories", "People", "12,345 people", "2 places · 4 to review", "7 events", "1 scenes")) {
            assertTrue("$expected in $texts", expected in texts)
        }
    }
}
