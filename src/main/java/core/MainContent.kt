/*
 * Builds the activity's root composition. It reads once whether onboarding is done, then runs
 * AppTheme with a BooleanActionInvoker carrying that flag as the themed content.
 */
package core

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.assistant.BooleanActionInvoker
import app.theme.ThemeColors
import com.telvoto.app.MainActivity

/**
 * The activity's root content: the app theme around the home screen, which opens onboarding until
 * it has been finished once.
 */
class MainContent(val activity: MainActivity, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A missing preference file or key reads as false, so a first launch starts in onboarding.
        // The flag is read on each invoke.
        val onboarded = activity.getSharedPreferences("onboarding", 0).getBoolean("done", false)
        val content: @Composable () -> Unit = { AppTheme(BooleanActionInvoker(onboarded, 0)) }
        // The composable lambda is called in its compiled (Composer, Int) form, so the caller's
        // composer and change flags pass straight through.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * The content arrives untyped and is cast to a composable lambda; any other type throws
 * ClassCastException when AppTheme runs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppTheme(content: Any) {
    // Colour slots not named here keep lightColorScheme's defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = ThemeColors.accent,
            onPrimary = ThemeColors.onAccent,
            background = ThemeColors.background,
            onBackground = ThemeColors.textPrimary,
            surface = ThemeColors.surface,
            onSurface = ThemeColors.textPrimary,
            onSurfaceVariant = ThemeColors.textSecondary,
            outline = ThemeColors.outline,
        ),
        content = content as @Composable () -> Unit,
    )
}
