package app.actions

import android.content.Context

/**
 * The onboarding privacy card's click. The tree names no address for the policy page, so the
 * click has nothing to open.
 */
class PrivacyAction(@Suppress("UNUSED_PARAMETER") scope: Any?, @Suppress("UNUSED_PARAMETER") context: Context) : () -> Unit {
    override fun invoke() {
    }
}
