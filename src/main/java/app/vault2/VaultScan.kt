package app.vault2

import app.data.AppContainer
import app.vault.VaultStore
import app.vault.sha256Hex

/** The vault store, which checks its items (PhotoScanCoroutine scans through it). */
fun AppContainer.scanner(): VaultStore = places

/** Decrypts item [id] and checks it against the SHA-256 kept in the index; throws when it does not match. */
fun VaultStore.scan(id: String) {
    val item = itemsView.value.first { it.id == id }
    check(sha256Hex(readVaultBytes(id)) == item.sha256) { "vault item $id does not match its checksum" }
}
