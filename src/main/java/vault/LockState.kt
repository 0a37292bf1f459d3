package vault

/** Whether the device has a secure lock (PIN, pattern, password or biometrics); MemoryApp sets it. */
object LockState {
    @JvmField
    var lockCheck: () -> Boolean = { true }
}
