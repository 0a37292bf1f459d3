package app.assistant

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** ModelDownloadSection in the compiled call form the merged slots use (changed, composer). */
fun ModelDownloadSection(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = { ModelDownloadSection() }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** NotificationPermission in the compiled call form the merged slots use (changed, composer). */
fun NotificationPermission(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = { NotificationPermission() }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
