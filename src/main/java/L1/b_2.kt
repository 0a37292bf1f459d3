package L1

/** A task of the given kind on [target]; the fingerprint dialog keeps one (kind 8) and never posts it. */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
