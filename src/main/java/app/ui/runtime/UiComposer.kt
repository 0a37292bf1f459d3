package app.ui.runtime

import androidx.compose.runtime.Composer

/** The Compose runtime's Composer under the name the vault's button labels use. */
typealias UiComposer = Composer
