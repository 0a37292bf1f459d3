/*
 * Holds ComposeUiNode.Companion's node constructor and updaters as fields, each taken from U0.f_2.
 * The suppressions let these fields name internal library types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_ARGUMENT")

package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode.Companion's node factory and updaters. */
object NodeSetters {
    /**
     * constructor makes a fresh node, and each setter below is an extension lambda that is invoked
     * on that node with its new value.
     */
    @JvmField val constructor: () -> ComposeUiNode = U0.f_2.b
    @JvmField val setMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = U0.f_2.f
    @JvmField val setLocals: ComposeUiNode.(CompositionLocalMap) -> Unit = U0.f_2.e
    @JvmField val setKeyHash: ComposeUiNode.(Int) -> Unit = U0.f_2.g
    @JvmField val applyKeyHash: ComposeUiNode.() -> Unit = U0.f_2.h
    @JvmField val setModifier: ComposeUiNode.(Modifier) -> Unit = U0.f_2.d
}
