/*
 * Builds the onboarding list from numbered OnboardingContent slot bodies and sends both of its
 * buttons to one exit, onDone. The access button goes through an activity-result launcher. Its
 * callback runs only when the user comes back from the launched screen, so indexing is scheduled
 * and onboarding ends at that point. The Later button calls onDone directly and never touches
 * permissions or indexing.
 */
package app.vault2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.permissions.MediaPermissions
import app.theme.ThemeColors
import com.telvoto.app.MemoryApp

/**
 * The onboarding screen around OnboardingContent's slot bodies: the privacy card (2), "Allow photo
 * access and start" (9), which records the answer and asks for photo access (VoiceInputLauncher) and starts indexing when any access is given,
 * and "Later" (5). Both buttons end onboarding through [onDone].
 */
@Composable
fun OnboardingContent(onDone: () -> Unit) {
    val context = LocalContext.current
    // The callback ignores the activity result and reads the current access level again, so
    // partial access also counts and schedules indexing.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (MediaPermissions.access(context) != MediaPermissions.Access.None) {
            (context.applicationContext as MemoryApp).scheduleIndexing()
        }
        // Runs whether or not access was granted, so declining on the system screen still ends
        // onboarding.
        onDone()
    }
    // spacedBy with Alignment.Bottom keeps 12 dp gaps and packs the three items against the bottom
    // edge.
    LazyColumn(
        Modifier.fillMaxSize().background(ThemeColors.background).statusBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
    ) {
        item { OnboardingContent(2).invoke(this, currentComposer, 0) }
        // Keyed on the launcher, so the same click handler is kept across recompositions for as
        // long as the launcher object stays the same.
        item { Button(
            onClick = remember(launcher) { VoiceInputLauncher(context, launcher, 1) },
            modifier = Modifier.fillMaxWidth(),
        ) { OnboardingContent(9).invoke(this, currentComposer, 0) } }
        item { TextButton(onClick = onDone, modifier = Modifier.fillMaxWidth()) { OnboardingContent(5).invoke(this, currentComposer, 0) } }
    }
}
