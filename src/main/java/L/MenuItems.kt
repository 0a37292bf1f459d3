@file:Suppress("FunctionName")

package L

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Library internal, thinly: the text field's default context-menu items (cut, copy, paste, select
 * all) for [manager] (ComposeLambda kind 9); adds none here.
 */
@Suppress("UNUSED_PARAMETER")
fun i_2(manager: W.j0_2, scope: CoroutineScope, context: Context, kind: Int): (N.a_2) -> Unit = {}
