/*
 * Holds a SettingsSource and hands it to a SettingsNode: f builds a new node already owning the
 * source, while g re-points an existing node at it and passes it to k.o.
 */
package app.ui.settings

import U0.Y
import U0.k
import app.db.query.SettingsSource
import coroutines.n_2

/**
 * 소유자를 입력받아 내부 노드에게 전달
 */
internal class OwnerElement(val source: SettingsSource) : Y() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the very same source instance, not merely an equal one.
        return other is OwnerElement && source === other.source
    }

    override fun f(): n_2 {
        return SettingsNode().apply { owner = source }
    }

    override fun g(instance: n_2) {
        val node = (instance as SettingsNode); node.owner = source

        k.o(node)
    }

    override fun hashCode(): Int = source.hashCode()
}
