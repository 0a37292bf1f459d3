package app.assistant

import androidx.navigation.NavHostController
import app.locale.Labels

/**
 * Sends the query to the assistant (kind 0 wraps it in a localized
 * "show me photos of" request), then opens the search screen.
 */
class SearchSubmitAction(
    private val viewModel: AssistantViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(q: String) {

        when (kind) {

            0 -> {

                // Only kind 0 wraps the query; other kinds send it as typed.
                val intent = Labels.pick(
                    "$q 사진 보여줘",
                    "Show me photos of $q",
                )
                viewModel.askQuestion(intent)
                // popUpTo inclusive removes any existing search entry first, keeping one search
                // screen on the back stack.
                navController.navigate("search") { popUpTo("search") { inclusive = true } }
            }
            else -> {

                viewModel.askQuestion(q)
                navController.navigate("search") { popUpTo("search") { inclusive = true } }
            }
        }
    }
}
