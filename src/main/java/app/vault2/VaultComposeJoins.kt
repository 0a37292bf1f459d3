@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.vault2

import androidx.compose.runtime.Composer

// Composer members under the names the vault's compiled composables call.

/** shouldExecute, with its two arguments the other way round. */
fun Composer.shouldRender(changed: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, changed)

/** skipToGroupEnd */
fun Composer.skipGroup() = skipToGroupEnd()
