package app.ui.overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.island.IslandMessage
import app.island.IslandQueue
import app.ui.screen.ComposeBlockLambda

/**
 * The island overlay: runs the island queue's display loop and shows the current message as the
 * island banner (ComposeBlockLambda kind 5), which keeps the last message while it slides out.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppOverlay() {
    val message by IslandQueue.flow.collectAsState()
    LaunchedEffect(Unit) { IslandQueue.runLoop() }
    val shown = remember { arrayOfNulls<IslandMessage>(1) }
    if (message != null) shown[0] = message
    Box(Modifier.fillMaxWidth().statusBarsPadding(), contentAlignment = Alignment.TopCenter) {
        AnimatedVisibility(
            visible = message != null,
            content = ComposeBlockLambda(shown, 5) as @Composable AnimatedVisibilityScope.() -> Unit,
        )
    }
}
