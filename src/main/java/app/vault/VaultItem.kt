package app.vault

/** One item kept in the vault: a photo moved from the gallery or a file added from the picker. */
data class VaultItem(
    @JvmField val id: String,
    val name: String,
    val relativePath: String?,
    val mime: String,
    val takenAt: Long,
    val size: Long,
    val sha256: String,
    val addedAt: Long,
    @JvmField val category: String?,
    val kind: String,
) {
    val isFile: Boolean get() = kind == "file"
    val mimeType: String get() = mime
    val timestamp: Long get() = takenAt
}
