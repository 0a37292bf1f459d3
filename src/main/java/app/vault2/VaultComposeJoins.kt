@file:OptIn(InternalComposeApi::class)

package app.vault2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// Composer members under the names the vault's compiled composables call.

/** shouldExecute, with its two arguments the other way round. */
fun Composer.shouldRender(changed: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, changed)

/** skipToGroupEnd */
fun Composer.skipGroup() = skipToGroupEnd()
