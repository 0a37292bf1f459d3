package app.vault2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Reads and taps the people screens' semantics in the activity and in any dialog it shows. */
class PeopleScreenProbe(private val activity: Activity) {
    fun settle(rounds: Int = 15) = repeat(rounds) {
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Settles until [done] holds (reads and writes run on IO), at most 20 s of wall time. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            settle(1)
        }
    }

    private fun roots(): List<RootForTest> {
        val views = ArrayList<View>()
        views += activity.window.decorView
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { views += it.window!!.decorView }
        val found = ArrayList<RootForTest>()
        fun walk(v: View) {
            if (v is RootForTest) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        views.forEach(::walk)
        return found
    }

    private fun nodes(): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            all += n
            n.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.ownText(): String =
        config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun SemanticsNode.allText(): String = (listOf(ownText()) + children.map { it.allText() }).joinToString(" ")

    fun texts(): List<String> = nodes().map { it.ownText() }.filter { it.isNotEmpty() }

    /** Whether each selectable control (a radio button) is selected, in screen order. */
    fun selected(): List<Boolean> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Selected) }

    /** Taps the innermost clickable node whose text contains [label]. */
    fun click(label: String) {
        val node = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label in it.allText() }
            .minByOrNull { it.allText().length } ?: error("no clickable '$label' in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Taps the [index]th clickable node without text or role (a photo cell), in screen order. */
    fun clickImage(index: Int) {
        val node = nodes().filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.allText().isBlank() &&
                it.config.getOrNull(SemanticsProperties.Role) == null
        }
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Taps the switch (the node with a toggle state). */
    fun toggle() {
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the [index]th text field. */
    fun type(index: Int, text: String) {
        val node = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}
