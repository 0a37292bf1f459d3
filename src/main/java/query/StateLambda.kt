package query

import androidx.compose.runtime.MutableState

/**
 * The click of VaultScreenContent2's text buttons (cases 1, 4, 6 and the default), kinds 11, 18,
 * 20 and 23 of a merged lambda over the slot's state. What each kind writes is not in the code
 * that remains; it changes nothing.
 */
class StateLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
