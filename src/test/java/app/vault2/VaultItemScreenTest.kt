/*
 * Imports an eight-byte PDF into the vault, unlocks the vault, shows VaultItemScreen and checks
 * the file card. It then deletes the item in two steps. nodes idles the main looper and flattens
 * the semantics tree on every call, so each query sees the latest composition. click finds the
 * first node with an exact text and climbs to its nearest clickable ancestor. The item survives
 * the first "Delete" and is gone only after "Delete permanently" and the screen's close callback.
 */
package app.vault2

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The vault item route shows a file's card and deletes the item for good after asking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class VaultItemScreenTest {
    /**
     * Idling first means taps made through earlier calls have been composed before the tree is
     * read.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun List<SemanticsNode>.texts() = flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Text nodes often have no OnClick of their own, so the climb reaches the clickable container.
     * It throws if neither the node nor any ancestor is clickable.
     */
    private fun List<SemanticsNode>.click(text: String) =
        first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun fileItemShowsItsCardAndDeletesForGoodOnlyAfterTheQuestion() {
        val app: MemoryApp = ApplicationProvider.getApplicationContext()
        // "%PDF-1.4" is 8 characters, which gives the "8 B" size checked below.
        val item = app.container.places.importFile(Uri.fromFile(File(app.cacheDir, "report.pdf").apply { writeText("%PDF-1.4") }))!!
        // The vault is unlocked before the screen is composed.
        unlockVault()
        // The view-model factory keeps the first Application it saw; each test has its own.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var closed = false
        activity.setContent { VaultItemScreen(item.id) { closed = true } }
        val texts = nodes(activity).texts()
        assertTrue(texts.toString(), item.name in texts && "8 B" in texts && "Open in another app" in texts)

        // This first tap only asks the question, so the item is still listed.
        nodes(activity).click("Delete")
        assertTrue(app.container.places.itemsView.value.any { it.id == item.id })
        nodes(activity).click("Delete permanently")
        // A 20-second deadline guards the wait for the close callback.
        val end = System.currentTimeMillis() + 20_000
        // The delete ends by closing the screen on the main thread; nothing is left queued there.
        while (!closed && System.currentTimeMillis() < end) {
            // Idles and sleeps in turns so background delete work can post the close back to the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // One last idle runs anything posted after closed was set, before checking the store.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed)
        // The item is no longer in the store's items view.
        assertFalse(app.container.places.itemsView.value.any { it.id == item.id })
    }
}
