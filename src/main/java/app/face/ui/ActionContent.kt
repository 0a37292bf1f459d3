package app.face.ui

import androidx.compose.runtime.Composer

/** An overlay drawn over a box's content (EventRow kind 0), given the action that dismisses it. */
fun interface ActionContent {
    fun content(action: () -> Unit, composer: Composer, changed: Int)
}
