package app.ui.prompts

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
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
            launcher.launch(
                if (Build.VERSION.SDK_INT >= 34) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                else if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            )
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
