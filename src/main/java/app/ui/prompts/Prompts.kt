package app.ui.prompts

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.permissions.MediaPermissions
import app.query.TaskDispatcher
import app.vault2.LocationPermissionTask
import com.telvoto.app.MemoryApp

/**
 * Asks once for the rest of the photos when onboarding's allow was given but only some are shared
 * (TaskDispatcher kind 12); after onboarding's Later nothing is asked. Indexing starts once access
 * is granted.
 */
@Composable
fun PermissionGate() {
    val context = LocalContext.current
    val asked = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) (context.applicationContext as MemoryApp).scheduleIndexing()
    }
    LaunchedEffect(Unit) {
        TaskDispatcher(context, {
            asked.value = true
            launcher.launch(MediaPermissions.requested())
        }, asked, 12).invoke()
    }
}

/** The location question, once (LocationPermissionTask); onDismiss records that it was asked. */
@Composable
fun StartupPrompt(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onDismiss() }
    LaunchedEffect(Unit) { LocationPermissionTask(context, launcher).run() }
}
