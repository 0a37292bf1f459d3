package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * The click of ComposeLambda kind 15's prefs-backed text button (kind 26 of a merged callback).
 * Which preference it writes is not in the code; it changes nothing.
 */
class ComposeCallback(private val preferences: SharedPreferences, private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
