package app.assistant

import androidx.navigation.NavHostController

/** The route bodies' name for SearchSubmitAction: asks the chat, then opens "search". */
typealias ShowDetailCallback = SearchSubmitAction

/** The photos tab's tap: opens the photo by its id. */
class KeySelector(private val navigator: NavHostController, private val kind: Int) : (Long) -> Unit {
    override fun invoke(id: Long) {
        navigator.navigate("photo/$id")
    }
}
