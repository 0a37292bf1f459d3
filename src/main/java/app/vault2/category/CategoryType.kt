package app.vault2.category

/** The category a vault item is kept under. */
typealias CategoryType = app.vault.PhotoMeta
