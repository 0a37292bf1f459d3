package app.vault2

/** The vault view model under the name the file tasks use (container, state). */
typealias FileStore = VaultViewModel
