package actions

import android.app.Application
import androidx.navigation.NavHostController
import app.assistant.AssistantViewModel

/** The end of onboarding: remembered, so the next start opens home; then home replaces it. */
class ViewModelNavigatorCallback(
    private val viewModel: AssistantViewModel,
    private val navigator: NavHostController,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.getApplication<Application>().getSharedPreferences("onboarding", 0)
            .edit().putBoolean("done", true).apply()
        navigator.navigate("home") { popUpTo("onboarding") { inclusive = true } }
    }
}
