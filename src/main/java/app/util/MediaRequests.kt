package app.util

import androidx.activity.result.PickVisualMediaRequest

/** The photo picker's request with its defaults (images and videos). */
object MediaRequests {
    @JvmStatic
    fun defaultInput(): PickVisualMediaRequest = PickVisualMediaRequest()
}
