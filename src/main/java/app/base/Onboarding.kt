package app.base

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The onboarding's request to allow all photos: this app's page in the system settings. */
object Onboarding {
    @JvmStatic
    fun allowRequest(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.telvoto.app", null))
}
