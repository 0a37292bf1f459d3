package com.telvoto.app

import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.ViewGroup
import i18n.Lang
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Test
    fun onboardingEndsInTheTabsAndTheChatTabAnswersAQuestion() {
        Lang.choice = "en"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun idle() = repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        fun nodes(): List<SemanticsNode> {
            val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
            val out = ArrayList<SemanticsNode>()
            fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun click(node: SemanticsNode) {
            var n: SemanticsNode? = node
            while (n != null && !n.config.contains(SemanticsActions.OnClick)) n = n.parent
            n!!.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        idle()
        // The first start opens onboarding without the tabs; its last button ends it.
        assertTrue(texts().toString(), "Home" !in texts())
        click(nodes().last { it.config.contains(SemanticsActions.OnClick) })
        assertTrue(texts().toString(), texts().containsAll(listOf("Home", "Photos", "Galaxy", "Chat", "Library")))

        click(nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Chat" } == true })
        nodes().first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("how many photos"))
        idle()
        click(nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Send") == true })
        // Drawing lays out the chat list, which composes its rows then.
        activity.window.decorView.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888))) }
        idle()
        assertTrue(texts().toString(), "how many photos" in texts())
        assertTrue(texts().toString(), texts().any { it.startsWith("I couldn't find any photos") })
        controller.pause().stop().destroy()
    }
}
