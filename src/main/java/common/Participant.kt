package common

import fragment.FragmentHost

/** The fragment controller over MainActivity's FragmentHost. */
class Participant(@JvmField val host: FragmentHost, val kind: Int) {
    @JvmField
    val target: Any = host

    fun noteStateNotSaved() {
        host.registry.stateSaved = false
    }
}
