@file:Suppress("FunctionName")

package H

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.assistant.AssistantViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The people grid's optional item (kind 9 of the merged content lambdas): the same-person
 * suggestions to confirm or reject.
 */
@Suppress("UNUSED_PARAMETER")
fun o_2(scope: CoroutineScope, controller: AssistantViewModel, kind: Int): (Any?, Composer, Int) -> Unit = { _, composer, _ ->
    val body: @Composable () -> Unit = { app.vault2.PersonSuggestions(controller) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
