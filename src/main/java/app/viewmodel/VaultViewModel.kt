package app.viewmodel

/** The vault view model under the package name the vault list items import. */
typealias VaultViewModel = app.vault2.VaultViewModel
