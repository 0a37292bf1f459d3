package app.assistant

import app.data.AppState

/**
 * The settings store SaveSetting writes: the app's "settings" preferences (container.settings).
 * A null value removes the key.
 */
fun AppState.setSetting(key: String, value: String?) = prefs.edit().putString(key, value).apply()
