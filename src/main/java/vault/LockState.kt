package vault

object LockState {
    /** Whether the device has a screen lock; set at app start. */
    @JvmStatic
    var lockCheck: (() -> Boolean)? = null
}
