package app.ui.runtime

/** The Compose runtime's Composer under the name the vault's button labels use. */
typealias UiComposer = androidx.compose.runtime.Composer
