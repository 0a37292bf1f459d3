/*
 * Renders ItemSectionContent for a given kind and item list in a new activity, then flattens the
 * Compose semantics tree to read texts and invoke click actions directly. Kind 0 shows the events
 * header with the list's count; kind 5 shows the notification log, whose Clear all is expected to
 * empty NotificationLog.entries.
 */
package app.vault2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.island.MessageLevel
import app.island.NotificationEntry
import app.island.NotificationLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The events list header counts the events; the notification log's Clear all empties it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class ItemSectionContentTest {
    /**
     * The items sit in a MutableState. idle() runs the main looper until composition settles, and
     * the ComposeView child implementing RootForTest exposes the semantics owner. walk gathers the
     * unmerged tree depth-first, so text inside nested nodes is found even where a parent merges
     * it.
     */
    private fun show(kind: Int, items: List<Any>): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = mutableStateOf(items)
        activity.setContent { ItemSectionContent({}, state, kind)(Unit) }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return nodes
    }

    private fun List<SemanticsNode>.texts() = flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun allEventsHeaderCountsTheEvents() {
        val texts = show(0, listOf("a", "b", "c")).texts()
        assertTrue(texts.toString(), "All events" in texts)
        // Three items give "3 events" in the subtitle.
        assertTrue(texts.toString(), "3 events · Trips, birthdays, gatherings, outings" in texts)
    }

    @Test
    fun clearAllEmptiesTheNotificationLog() {
        val entries = listOf(NotificationEntry("Indexed", null, MessageLevel.Done, 2, 1L))
        // The global log is set, and the same entries are passed as the screen's items; after the
        // click the global value is checked, not the screen.
        NotificationLog.entries.value = entries
        val nodes = show(5, entries)
        val clearAll = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Clear all" } }
        clearAll.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(emptyList<NotificationEntry>(), NotificationLog.entries.value)
    }
}
