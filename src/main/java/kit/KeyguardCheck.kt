package kit

import android.app.KeyguardManager

/** Whether the device has a screen lock (PIN, pattern, password). */
class KeyguardCheck(val keyguard: KeyguardManager?, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = keyguard?.isDeviceSecure == true
}
