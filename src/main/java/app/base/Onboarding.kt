package app.base

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import app.permissions.MediaPermissions

/** The onboarding's request to allow photos: the system's photo permission question. */
object Onboarding {
    @JvmStatic
    fun allowRequest(): Intent =
        Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(
            RequestMultiplePermissions.EXTRA_PERMISSIONS,
            MediaPermissions.requested(),
        )
}
