@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/** A piece of content put into a group at an index (app.query.Helpers.startGroupAndApply). */
fun interface LayoutSlot {
    fun apply(composer: Composer, index: Int)
}

/** Runs the slot in the group the composer has open. */
fun ComposerImpl.applyLayoutSlot(slot: LayoutSlot, index: Int) = slot.apply(this, index)
