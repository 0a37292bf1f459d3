package app.vault

/** The vault item an export button is for. */
typealias ExportSettings = VaultItem

/** A file added from the picker goes to Downloads; a photo goes back to the gallery. */
fun VaultItem.toDownloads(): Boolean = isFile
