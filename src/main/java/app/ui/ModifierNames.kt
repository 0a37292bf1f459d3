package app.ui

/** Compose's Modifier under the name the setup slots use; Modifier.base is the empty modifier. */
typealias Modifier = androidx.compose.ui.Modifier

val androidx.compose.ui.Modifier.Companion.base: Modifier get() = this
